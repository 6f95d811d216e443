/*
 * A swipe callback for ItemTouchHelper on the notification list. Its drawing hooks move only the
 * inner rInfo layout of a NotificationUserRecieverViewHolder, so the row's itemView stays in place
 * behind it and shows a coloured background with an accept or reject label. Sliding, selection
 * highlighting and the labels only happen for rows whose status text, trimmed and ignoring case,
 * reads "Pending". A finished swipe is passed to the RecyclerItemTouchHelperListener together with
 * the adapter position. Any other holder type makes the cast throw, and the try blocks catch that
 * and print it, so nothing is drawn for that row.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.RecyclerItemTouchHelper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.activity.landing.fragment.adapter.notificationAdapter.NotificationUserRecieverViewHolder;
import com.valdero.vtccustomer.model.NotificationType.NotificationTypeList;

import java.util.List;

/**
 * The drag and swipe flags given to the constructor go straight to SimpleCallback, which decides
 * which gestures ItemTouchHelper starts; this class only changes what is drawn and where a
 * finished swipe is reported.
 */
public class NotificationRecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {
    /**
     * Receives every completed swipe from onSwiped; it must be non-null, because onSwiped calls it
     * without a check.
     */
    private RecyclerItemTouchHelperListener listener;
    List<NotificationTypeList> bidList;

    public NotificationRecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener, List<NotificationTypeList> bidList) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.bidList = bidList;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper passes a null holder when the selection is cleared, so the null case
        // skips the highlight.
        if (viewHolder != null) {
            try {
                LinearLayout r_info = ((NotificationUserRecieverViewHolder) viewHolder).rInfo;
                if (((NotificationUserRecieverViewHolder) viewHolder).txtStatus.getText().toString().trim().equalsIgnoreCase("Pending")) {
                    // The selection highlight applies to the foreground layout only, and only to
                    // pending rows.
                    getDefaultUIUtil().onSelected(r_info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
            LinearLayout r_info = ((NotificationUserRecieverViewHolder) viewHolder).rInfo;
            // Unlike onChildDraw, this runs for every row whatever its status.
            getDefaultUIUtil().onDrawOver(c, recyclerView, r_info, dX, dY, actionState, isCurrentlyActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        try {
            LinearLayout r_info = ((NotificationUserRecieverViewHolder) viewHolder).rInfo;
            // Resets the translation of rInfo for every row once a swipe ends or is cancelled, so
            // a foreground that was slid aside moves back over the itemView.
            getDefaultUIUtil().clearView(r_info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
            // Only pending notifications can be swiped to accept or reject
            if (((NotificationUserRecieverViewHolder) viewHolder).txtStatus.getText().toString().trim().equalsIgnoreCase("Pending")) {
                LinearLayout r_info = ((NotificationUserRecieverViewHolder) viewHolder).rInfo;
                // onDraw translates rInfo by dX, which uncovers the itemView behind it; the branch
                // below then picks that background's colour and label.
                getDefaultUIUtil().onDraw(c, recyclerView, r_info, dX, dY, actionState, isCurrentlyActive);
                // A rightward drag (for example dX = 120) shows the accept label. Zero and
                // negative dX take the else branch, so at the very start of a gesture (dX = 0) the
                // row already shows red with the reject label.
                if (dX > 0) {
                    viewHolder.itemView.setBackgroundColor(Color.parseColor("#1E88E5"));
                    ((NotificationUserRecieverViewHolder) viewHolder).txtAccept.setVisibility(View.VISIBLE);
                    ((NotificationUserRecieverViewHolder) viewHolder).txtReject.setVisibility(View.GONE);

                    viewHolder.itemView.setBackgroundColor(Color.BLUE);
                } else {
                    viewHolder.itemView.setBackgroundColor(Color.RED);
                    ((NotificationUserRecieverViewHolder) viewHolder).txtAccept.setVisibility(View.GONE);
                    ((NotificationUserRecieverViewHolder) viewHolder).txtReject.setVisibility(View.VISIBLE);
                    viewHolder.itemView.setBackgroundColor(Color.RED);
                }
            } else {
                // For non-pending rows, onDraw is skipped, so the foreground is not moved; the
                // swipe flags from the constructor still apply.
                Log.e("ELEEEEEEEEE", "PEMMMMMMMMMMM ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Log.e("ELEEEEEEEEE", "PEMMMMMMMMMMM ");
        // Status is not checked here. getAdapterPosition returns RecyclerView.NO_POSITION (-1) if
        // the item has already left the adapter, so the listener must handle -1.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Reports every drag as handled without reordering bidList or notifying the adapter.
        return true;
    }

    /**
     * Implemented by the screen that owns the list; direction is the ItemTouchHelper direction
     * constant of the swipe.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
