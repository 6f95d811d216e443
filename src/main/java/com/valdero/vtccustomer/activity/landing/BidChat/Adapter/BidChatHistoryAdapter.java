/*
 * Feeds a bid chat's message list into a RecyclerView and picks one of four row layouts for each
 * item, based on who sent it and whether it carries a file. getItemViewType compares each
 * message's sender id with the signed-in user and reads its type string. onCreateViewHolder
 * inflates the matching layout into a sender or receiver holder. onBindViewHolder casts the holder
 * back by that same type and fills in the text, the avatar and, for file rows, the attached image.
 * The adapter keeps the caller's list rather than a copy, so counting and binding always read its
 * current contents.
 */
package com.valdero.vtccustomer.activity.landing.BidChat.Adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valdero.vtccustomer.R;
import com.valdero.vtccustomer.activity.landing.BidChat.BidChatActivity;
import com.valdero.vtccustomer.activity.landing.ImagePreview.ImagePreviewActivity;
import com.valdero.vtccustomer.model.BidChatModel.BidChatDataModel;
import com.valdero.vtccustomer.utility.AppConstant;
import com.valdero.vtccustomer.utility.Helper;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BidChatHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Row type codes: getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder branch on them, so all three must stay in step.
     */
    private static final int VIEW_TYPE_MESSAGE_SENT = 1;
    private static final int VIEW_TYPE_MESSAGE_RECEIVED = 2;
    private static final int VIEW_TYPE_IMAGE_SENT = 3;
    private static final int VIEW_TYPE_IMAGE_RECEIVED = 4;
    private List<BidChatDataModel> chatHisList;
    /**
     * Serves as the Glide lifecycle owner, as the context for starting the preview screen and as
     * the source of the window whose layout direction is forced.
     */
    public BidChatActivity activity;
    public BidChatHistoryAdapter(BidChatActivity activity, List<BidChatDataModel> chatDataList) {
        this.activity = activity;
        this.chatHisList = chatDataList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // On API 26 and up this acts on the whole activity window, not just the row, and runs
        // again every time a holder is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Layout is always left-to-right here, whatever the locale direction
            Helper.isRTL();
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }


        // Text and image rows on the same side share one holder class, which only looks views up
        // by id, so the inflated layout decides which holder fields are non-null; findViewById
        // returns null for ids not in the layout.
        if (viewType == VIEW_TYPE_MESSAGE_SENT) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bid_chat_message_send_adapter, parent, false);
            return new BidChatSenderChatHistoryViewHolder(view);

        } else if (viewType == VIEW_TYPE_MESSAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bid_chat_message_received_adapter, parent, false);
            return new BidChatReceiverChatHistoryViewHolder(view);
        } else if (viewType == VIEW_TYPE_IMAGE_SENT) {

            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bid_chat_message_send_image_adapter, parent, false);
            return new BidChatSenderChatHistoryViewHolder(view);

        } else if (viewType == VIEW_TYPE_IMAGE_RECEIVED) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.bid_chat_message_received_image_adapter, parent, false);
            return new BidChatReceiverChatHistoryViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        // Final because the image click listeners below capture it, so each listener opens the
        // file of the item bound at this moment.
        final BidChatDataModel response = chatHisList.get(position);




        // The holder's view type was set from getItemViewType when the holder was created, so each
        // cast below matches the class built in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_MESSAGE_SENT:
                final BidChatSenderChatHistoryViewHolder senderViewHolder = (BidChatSenderChatHistoryViewHolder) holder;
                senderViewHolder.txtMessage.setText(response.vMessage);
                senderViewHolder.txtName.setText(response.senderName);
                // Sent rows always belong to the signed-in user, so the shield comes from that
                // user's isTrusted flag rather than the message: "0" picks the untrusted icon and
                // any other value the trusted one.
                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase(("0"))) {
                    senderViewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    senderViewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }
                // The avatar shows the empty drawable while loading and also if the load fails.
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty).into(senderViewHolder.profile_image);
                break;
            // Received rows show no trust shield, and their holder has no field for one.
            case VIEW_TYPE_MESSAGE_RECEIVED:
                final BidChatReceiverChatHistoryViewHolder receiverViewHolder = (BidChatReceiverChatHistoryViewHolder) holder;
                receiverViewHolder.txtMessage.setText(response.vMessage);
                receiverViewHolder.txtName.setText(response.senderName);
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty).into(receiverViewHolder.profile_image);
                break;
            case VIEW_TYPE_IMAGE_SENT:
                final BidChatSenderChatHistoryViewHolder senderChatImageViewHolder = (BidChatSenderChatHistoryViewHolder) holder;
                senderChatImageViewHolder.txtMessage.setText(response.vMessage);
                senderChatImageViewHolder.txtName.setText(response.senderName);

                if (AppConstant.CURRENT_USER.isTrusted.equalsIgnoreCase(("0"))) {
                    senderChatImageViewHolder.imgTrust.setImageResource(R.drawable.ic_untrusted_shield_svg);
                } else {
                    senderChatImageViewHolder.imgTrust.setImageResource(R.drawable.ic_trusted_shield_svg);
                }

                // The listener hides the spinner on both success and failure; returning false in
                // each case lets Glide still put the loaded image or the error drawable into the
                // view as usual.
                Glide.with(activity).load(response.file).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        senderChatImageViewHolder.progressImage.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        senderChatImageViewHolder.progressImage.setVisibility(View.GONE);
                        return false;
                    }
                }).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(senderChatImageViewHolder.imgUploadImage);


                // Tapping the attachment starts ImagePreviewActivity with this message's file
                // under the "postUrl" extra.
                senderChatImageViewHolder.imgUploadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent inent = new Intent(activity, ImagePreviewActivity.class);
                        inent.putExtra("postUrl", response.file);
                        activity.startActivity(inent);

                    }
                });

                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty).into(senderChatImageViewHolder.profile_image);
                break;
            case VIEW_TYPE_IMAGE_RECEIVED:
                final BidChatReceiverChatHistoryViewHolder receiverChatImageViewHolder = (BidChatReceiverChatHistoryViewHolder) holder;
                receiverChatImageViewHolder.txtMessage.setText(response.vMessage);
                receiverChatImageViewHolder.txtName.setText(response.senderName);
                Picasso.get().load(response.senderImg).placeholder(R.drawable.ic_empty)
                        .error(R.drawable.ic_empty).into(receiverChatImageViewHolder.profile_image);
                // Same loading flow as for sent images: the spinner hides once Glide finishes,
                // whatever the outcome.
                Glide.with(activity).load(response.file).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        receiverChatImageViewHolder.progressImage.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        receiverChatImageViewHolder.progressImage.setVisibility(View.GONE);
                        return false;
                    }
                }).placeholder(R.drawable.ic_empty).error(R.drawable.ic_empty).into(receiverChatImageViewHolder.imgUploadImage);

                // Same preview hand-off as for sent images, using the captured message's file.
                receiverChatImageViewHolder.imgUploadImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent inent = new Intent(activity, ImagePreviewActivity.class);
                        inent.putExtra("postUrl", response.file);
                        activity.startActivity(inent);
                    }
                });
                break;


            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return chatHisList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a message whose iSenderId equals the user's id and whose type is "FILE" matches
        // the first branch, because case is ignored, and gets VIEW_TYPE_IMAGE_SENT; the same
        // message from another id with type "message" reaches the last branch.
        BidChatDataModel message = chatHisList.get(position);

        if (message.iSenderId.equals(AppConstant.CURRENT_USER.id) && message.type.equalsIgnoreCase("file")) {
            // If the current user is the sender of the message
            return VIEW_TYPE_IMAGE_SENT;
        } else if (message.iSenderId.equals(AppConstant.CURRENT_USER.id) && message.type.equalsIgnoreCase("message")) {
            return VIEW_TYPE_MESSAGE_SENT;
        } else if (!message.iSenderId.equals(AppConstant.CURRENT_USER.id) && message.type.equalsIgnoreCase("file")) {

            return VIEW_TYPE_IMAGE_RECEIVED;
        } else {

            // Catch-all: any item not matched above, including a message from the current user
            // whose type is neither "file" nor "message", is shown as received text.
            return VIEW_TYPE_MESSAGE_RECEIVED;
        }


    }

}
