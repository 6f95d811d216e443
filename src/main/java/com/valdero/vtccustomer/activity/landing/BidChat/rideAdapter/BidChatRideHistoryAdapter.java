/*
 * Turns a list of BidChatDataModel chat entries into RecyclerView rows for BidChatForRideActivity,
 * as sent or received text and sent or received images. getItemViewType chooses one of four codes
 * from the entry's sender id, compared with AppConstant.CURRENT_USER.id, and its type, "file" or
 * "message". onCreateViewHolder inflates the layout for that code into a sender or receiver
 * holder, and onBindViewHolder uses the same code to cast and fill it. Picasso loads avatars,
 * Glide loads attached images, and a tap on an image opens ImagePreviewActivity. The list and the
 * current user are read at bind time, so both must be ready before rows are shown.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.rideAdapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.BidChat.BidChatForRideActivity;
import com.valdero.vtccustomer.activity.landing.ImagePreview.ImagePreviewActivity;
import com.valdero.vtccustomer.model.BidChatModel.BidChatDataModel;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BidChatRideHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The caller's list is stored by reference and read live by getItemCount and each bind, so a
     * change to it needs a notify call on this adapter before the screen shows it.
     */
    private List<BidChatDataModel> chatHisList;
    /**
     * The codes that getItemViewType returns are passed back by RecyclerView to onCreateViewHolder
     * and onBindViewHolder, so all three methods must use the same values.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    private static final int VIEW_TYPE_IMAGE_SENT = 3;
    private static final int VIEW_TYPE_IMAGE_RECEIVED = 4;
    /**
     * Serves as Glide's context, as the launcher for the preview screen, and as the window owner
     * in onCreateViewHolder.
     */
    public BidChatForRideActivity activity;

    public BidChatRideHistoryAdapter(BidChatForRideActivity activity, List<BidChatDataModel> list) {
        this.activity = activity;
        this.chatHisList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The chat is always laid out left-to-right, whatever the locale
            activity.getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        // Sent codes both build BidChatRideSenderChatHistoryViewHolder and received codes both
        // build the receiver class, with only the layout differing; text rows never use
        // imgUploadImage or progressImage.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_send_adapter, parent, false);
            return new BidChatRideSenderChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_received_adapter, parent, false);
            return new BidChatRideReceiverChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_send_image_adapter, parent, false);
            return new BidChatRideSenderChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_received_image_adapter, parent, false);

            return new BidChatRideReceiverChatHistoryViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's type came from getItemViewType at this same position, so each cast below
        // matches the class onCreateViewHolder built.
        BidChatDataModel response = chatHisList.get(position);
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                BidChatRideSenderChatHistoryViewHolder bidChatRideSenderChatHistoryViewHolder = (BidChatRideSenderChatHistoryViewHolder) holder;
                bidChatRideSenderChatHistoryViewHolder.txtMessage.setText(response.vMessage);
                bidChatRideSenderChatHistoryViewHolder.txtName.setText(response.senderName);
                // Uses the logged-in user's isTrusted flag, not data from the message: "0",
                // compared ignoring case, shows the untrusted shield, and any other value shows
                // the trusted one.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    bidChatRideSenderChatHistoryViewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    bidChatRideSenderChatHistoryViewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // ic_empty stands in while the avatar loads and stays if the load fails.
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(bidChatRideSenderChatHistoryViewHolder.profile_image);
                break;
            case VIEW_TYPE_IMAGE_SENT:
                BidChatRideSenderChatHistoryViewHolder imageSenderHolder = (BidChatRideSenderChatHistoryViewHolder) holder;
                imageSenderHolder.txtMessage.setText(response.vMessage);
                imageSenderHolder.txtName.setText(response.senderName);
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    imageSenderHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    imageSenderHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // Both callbacks only hide the progress bar and return false, so Glide still draws
                // the image, or ic_empty on error, into imgUploadImage.
                Glide.with(activity).
                        load(response.file).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                imageSenderHolder.progressImage.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                imageSenderHolder.progressImage.setVisibility(View.GONE);
                                return false;
                            }
                        }).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).
                        into(imageSenderHolder.imgUploadImage);
                // Re-set on each bind so that a recycled holder previews this row's file, sent as
                // the "postUrl" extra.
                imageSenderHolder.imgUploadImage.setOnClickListener(view -> {
                    Intent imagePreview = new Intent(activity, ImagePreviewActivity.class);
                    imagePreview.putExtra("postUrl", response.file);
                    activity.startActivity(imagePreview);
                });
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(imageSenderHolder.profile_image);
                break;
            // No trust shield on received rows; the receiver holder has no imgTrust.
            case VIEW_TYPE_MESSAGE_RECEIVED:
                BidChatRideReceiverChatHistoryViewHolder receiverViewHolderRide = (BidChatRideReceiverChatHistoryViewHolder) holder;
                receiverViewHolderRide.txtMessage.setText(response.vMessage);
                receiverViewHolderRide.txtName.setText(response.senderName);
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(receiverViewHolderRide.profile_image);
                break;

            case VIEW_TYPE_IMAGE_RECEIVED:
                BidChatRideReceiverChatHistoryViewHolder imageReceiverViewHolder = (BidChatRideReceiverChatHistoryViewHolder) holder;
                imageReceiverViewHolder.txtMessage.setText(response.vMessage);
                imageReceiverViewHolder.txtName.setText(response.senderName);
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(imageReceiverViewHolder.profile_image);
                // Same handling as a sent image: the bar is hidden once loading ends either way,
                // and Glide draws the result.
                Glide.with(activity).
                        load(response.file).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                imageReceiverViewHolder.progressImage.setVisibility(View.GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                imageReceiverViewHolder.progressImage.setVisibility(View.GONE);
                                return false;
                            }
                        }).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).
                        into(imageReceiverViewHolder.imgUploadImage);
                // Replaced per bind, so the preview shows the current row's file.
                imageReceiverViewHolder.imgUploadImage.setOnClickListener(view -> {
                    Intent imagePreview = new Intent(activity, ImagePreviewActivity.class);
                    imagePreview.putExtra("postUrl", response.file);
                    activity.startActivity(imagePreview);
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The live list size; with an empty list RecyclerView binds nothing and never asks for a
        // view type.
        return chatHisList.size();
    }


    @Override
    public int getItemViewType(int position) {
        BidChatDataModel messageModel = chatHisList.get(position);

        // The branches are tried in order. Example: with CURRENT_USER.id "12", an entry from "12"
        // of type "File" gives VIEW_TYPE_IMAGE_SENT because the match ignores case, while an entry
        // from "12" whose type is neither "file" nor "message" ends in the last branch as
        // VIEW_TYPE_MESSAGE_RECEIVED.
        if (messageModel.iSenderId.equals(AppConstant.CURRENT_USER.id) && messageModel.type.equalsIgnoreCase("file")) {
            return VIEW_TYPE_IMAGE_SENT;
        } else if (messageModel.iSenderId.equals(AppConstant.CURRENT_USER.id) && messageModel.type.equalsIgnoreCase("message")) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (!messageModel.iSenderId.equals(AppConstant.CURRENT_USER.id) && messageModel.type.equalsIgnoreCase("file")) {
            return VIEW_TYPE_IMAGE_RECEIVED;
        } else {
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }
    }
}
