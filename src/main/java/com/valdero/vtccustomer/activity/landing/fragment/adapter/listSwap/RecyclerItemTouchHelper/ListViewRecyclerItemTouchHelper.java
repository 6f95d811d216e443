/*
 * Drives swipe gestures on rows that are ReceiverBidOrderListViewHolder instances. Only the row's
 * rInfo layout is moved, so the itemView behind it shows a coloured background with an edit or
 * delete label. A row whose txtStatus reads "sender" (trimmed, any case) may swipe left or right;
 * other rows may swipe only left. Dragging is off because the drag flags are 0. When a swipe
 * completes, onSwiped passes the holder, direction and adapter position to the listener given at
 * construction.
 */
package com.valdero.vtccustomer.activity.landing.fragment.adapter.listSwap.RecyclerItemTouchHelper;

import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valdero.vtccustomer.activity.landing.OrderBidList.adapter.ReceiverBidOrderListViewHolder;
import com.valdero.vtccustomer.model.GetRequestMarkerList.GetMarkerList;

import java.util.List;

public class ListViewRecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    List<GetMarkerList> bidList ;
    /**
     * Receives completed swipes from onSwiped and must be non-null by then, or that call throws.
     */
    private RecyclerItemTouchHelperListener listener;

    public ListViewRecyclerItemTouchHelper(int dragDirs, int swipeDirs, RecyclerItemTouchHelperListener listener,
                                           List<GetMarkerList> bidList) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
        this.bidList = bidList;
    }

    /**
     * The swipe flags depend on the status text when the gesture starts: "Sender " gives
     * LEFT|RIGHT, and any other text gives LEFT only. The cast is not guarded, so any other holder
     * type throws ClassCastException here.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(0, !((ReceiverBidOrderListViewHolder) viewHolder).txtStatus.getText().toString().trim().equalsIgnoreCase("sender") ? ItemTouchHelper.LEFT :
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);

    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // Skipped when viewHolder is null, which happens when the selection ends. Errors such as a
        // wrong holder type are printed and ignored.
        if (viewHolder != null) {
            try {
                final LinearLayout rInfo = ((ReceiverBidOrderListViewHolder) viewHolder).rInfo;
                getDefaultUIUtil().onSelected(rInfo);
                if (((ReceiverBidOrderListViewHolder) viewHolder).txtStatus.getText().toString().trim().equalsIgnoreCase("sender")) {
                    getDefaultUIUtil().onSelected(rInfo);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onChildDrawOver(@NonNull Canvas c, @NonNull RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                float dX, float dY, int actionState, boolean isCurrentlyActive) {
        try {
            // Applies the over-draw step to rInfo alone, so it matches the translation done in
            // onChildDraw. A failing cast is logged, not thrown.
            final LinearLayout rInfo = ((ReceiverBidOrderListViewHolder) viewHolder).rInfo;
            getDefaultUIUtil().onDrawOver(c, recyclerView, rInfo, dX, dY, actionState, isCurrentlyActive);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        try {
            // Resets rInfo once the gesture or its animation ends, undoing the translation applied
            // to it in onChildDraw.
            final LinearLayout rInfo = ((ReceiverBidOrderListViewHolder) viewHolder).rInfo;
            getDefaultUIUtil().clearView(rInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only rInfo is translated by dX. The itemView background and labels set below stay in
        // place and show through as rInfo slides.
        if(((ReceiverBidOrderListViewHolder) viewHolder).txtStatus.getText().toString().trim().equalsIgnoreCase("sender")){
            final LinearLayout rInfo = ((ReceiverBidOrderListViewHolder) viewHolder).rInfo;
            getDefaultUIUtil().onDraw(c, recyclerView, rInfo, dX, dY, actionState, isCurrentlyActive);
            // dX > 0 is a rightward swipe: dX = 80 turns the row blue and shows txtEdit. A dX of 0
            // or less falls to the red state with txtDelete shown.
            if(dX > 0){
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#1E88E5"));
                ((ReceiverBidOrderListViewHolder) viewHolder).txtDelete.setVisibility(View.GONE);
                ((ReceiverBidOrderListViewHolder) viewHolder).txtEdit.setVisibility(View.VISIBLE);
            }else {
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
                ((ReceiverBidOrderListViewHolder) viewHolder).txtDelete.setVisibility(View.VISIBLE);
                ((ReceiverBidOrderListViewHolder) viewHolder).txtEdit.setVisibility(View.GONE);
            }
        }else {
            final LinearLayout rInfo = ((ReceiverBidOrderListViewHolder) viewHolder).rInfo;
            getDefaultUIUtil().onDraw(c, recyclerView, rInfo, dX, dY, actionState, isCurrentlyActive);
            // Non-sender rows react only to leftward movement. At dX >= 0 the background and
            // labels keep whatever an earlier draw set.
            if(dX < 0){
                viewHolder.itemView.setBackgroundColor(Color.parseColor("#FF0000"));
                ((ReceiverBidOrderListViewHolder) viewHolder).txtDelete.setVisibility(View.VISIBLE);
                ((ReceiverBidOrderListViewHolder) viewHolder).txtEdit.setVisibility(View.GONE);
            }
        }
    }



    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        Log.e("ELEEEEEEEEE", "PEMMMMMMMMMMM ");
        // The third argument is the adapter position at the moment the swipe completes.
        listener.onSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
    }

    @Override public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }


    /**
     * Not reached through dragging, because getMovementFlags gives no drag directions.
     */
    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return true;
    }

    /**
     * Callback for a finished swipe. direction is the ItemTouchHelper LEFT or RIGHT constant
     * allowed by getMovementFlags, and position is the holder's adapter position.
     */
    public interface RecyclerItemTouchHelperListener {
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
