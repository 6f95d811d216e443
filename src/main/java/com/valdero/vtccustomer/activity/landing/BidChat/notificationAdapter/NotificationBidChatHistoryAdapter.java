/*
 * Turns a list of BidChatDataModel chat entries into RecyclerView rows for
 * NotificationBidChatActivity, with four row kinds: text or image, each either sent or received.
 * getItemViewType sorts each entry by comparing its sender id with AppConstant.CURRENT_USER.id and
 * its type with "file" or "message". onCreateViewHolder inflates the matching layout into a sender
 * or receiver holder, and onBindViewHolder casts the holder back by the same type code and fills
 * it. Avatars load through Picasso and attached images through Glide, and tapping an attached
 * image opens ImagePreviewActivity. The list and the current user are read at bind time, so both
 * must be set before rows are shown.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.notificationAdapter;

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
import com.valdero.vtccustomer.activity.landing.BidChat.NotificationTap.NotificationBidChatActivity;
import com.valdero.vtccustomer.activity.landing.ImagePreview.ImagePreviewActivity;
import com.valdero.vtccustomer.model.BidChatModel.BidChatDataModel;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class NotificationBidChatHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Holds the caller's list itself, not a copy; getItemCount and every bind read it live, so a
     * change to it needs a matching notify call on this adapter before RecyclerView shows it.
     */
    private List<BidChatDataModel> chatHisList;
    /**
     * getItemViewType returns these codes, and RecyclerView passes them back to onCreateViewHolder
     * and, through holder.getItemViewType(), to onBindViewHolder, so all three methods must agree
     * on them.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;

    private static final int VIEW_TYPE_IMAGE_SENT = 3;
    private static final int VIEW_TYPE_IMAGE_RECEIVED = 4;
    /**
     * Used as Glide's context, to start the preview screen and to reach the window in
     * onCreateViewHolder.
     */
    public NotificationBidChatActivity activity;

    public NotificationBidChatHistoryAdapter(NotificationBidChatActivity activity, List<BidChatDataModel> list) {
        this.activity = activity;
        this.chatHisList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The chat is always laid out left-to-right, whatever the locale
            activity.getWindow().getDecorView().setLayoutDirection(Helper.isRTL() ? View.LAYOUT_DIRECTION_LTR : View.LAYOUT_DIRECTION_LTR);
        }
        // Both sent codes share the sender holder class and both received codes share the receiver
        // class, with only the layout differing; the text cases in onBindViewHolder never touch
        // imgUploadImage or progressImage.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_send_adapter, parent, false);
            return new NotificationBidChatSenderChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_received_adapter, parent, false);
            return new NotificationBidChatReceiverChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMAGE_SENT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_send_image_adapter, parent, false);
            return new NotificationBidChatSenderChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bid_chat_message_received_image_adapter, parent, false);

            return new NotificationBidChatReceiverChatHistoryViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // getItemViewType set this holder's type from the same position, so the casts below match
        // the class chosen in onCreateViewHolder.
        BidChatDataModel response = chatHisList.get(position);
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                NotificationBidChatSenderChatHistoryViewHolder notificationBidChatSenderChatHistoryViewHolder = (NotificationBidChatSenderChatHistoryViewHolder) holder;
                notificationBidChatSenderChatHistoryViewHolder.txtMessage.setText(response.vMessage);
                notificationBidChatSenderChatHistoryViewHolder.txtName.setText(response.senderName);
                // The shield reflects the logged-in user's isTrusted flag, not the message: "0" in
                // any letter case gives the untrusted icon, and any other value gives the trusted
                // one.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    notificationBidChatSenderChatHistoryViewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    notificationBidChatSenderChatHistoryViewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // Picasso shows ic_empty while the avatar loads and keeps it if the load fails.
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(notificationBidChatSenderChatHistoryViewHolder.profile_image);
                break;
            case VIEW_TYPE_IMAGE_SENT:
                NotificationBidChatSenderChatHistoryViewHolder imageSenderHolder = (NotificationBidChatSenderChatHistoryViewHolder) holder;
                imageSenderHolder.txtMessage.setText(response.vMessage);
                imageSenderHolder.txtName.setText(response.senderName);
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase("0")) {
                    imageSenderHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    imageSenderHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // The listener only hides the progress bar, on success or failure; both callbacks
                // return false, so Glide still puts the image, or the ic_empty error drawable,
                // into imgUploadImage.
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
                // Set again on every bind so that a recycled holder opens this row's file, passed
                // as the "postUrl" extra.
                imageSenderHolder.imgUploadImage.setOnClickListener(view -> {
                    Intent imagePreview = new Intent(activity, ImagePreviewActivity.class);
                    imagePreview.putExtra("postUrl", response.file);
                    activity.startActivity(imagePreview);
                });
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(imageSenderHolder.profile_image);
                break;
            // Received rows show no trust shield, because the receiver holder has no imgTrust
            // field.
            case VIEW_TYPE_MESSAGE_RECEIVED:
                NotificationBidChatReceiverChatHistoryViewHolder receiverViewHolder = (NotificationBidChatReceiverChatHistoryViewHolder) holder;
                receiverViewHolder.txtMessage.setText(response.vMessage);
                receiverViewHolder.txtName.setText(response.senderName);
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(receiverViewHolder.profile_image);
                break;

            case VIEW_TYPE_IMAGE_RECEIVED:
                NotificationBidChatReceiverChatHistoryViewHolder imageReceiverViewHolder = (NotificationBidChatReceiverChatHistoryViewHolder) holder;
                imageReceiverViewHolder.txtMessage.setText(response.vMessage);
                imageReceiverViewHolder.txtName.setText(response.senderName);
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty).
                        error(R.drawable.ic_empty).into(imageReceiverViewHolder.profile_image);
                // Loads the same way as a sent image: the progress bar is hidden on either outcome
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
                // Replaced on each bind, so the preview shows the current row's file.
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
        // The row count is the live list size; an empty list gives no rows, so the per-position
        // methods are never called.
        return chatHisList.size();
    }


    @Override
    public int getItemViewType(int position) {
        BidChatDataModel messageModel = chatHisList.get(position);

        // The checks run in order: own file, own message, other's file, then everything else.
        // Example: with CURRENT_USER.id "7", an entry from "7" of type "FILE" gives
        // VIEW_TYPE_IMAGE_SENT because the type match ignores case, but an entry from "7" whose
        // type is neither "file" nor "message" falls through to VIEW_TYPE_MESSAGE_RECEIVED.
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
