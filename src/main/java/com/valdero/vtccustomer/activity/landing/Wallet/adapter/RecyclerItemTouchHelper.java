/*
 * Drives swipe and drag gestures for payment method rows. ItemTouchHelper calls these hooks, and
 * each one hands the row's itemView to the default UI helper so that the whole row moves, lifts
 * and resets. The allowed drag and swipe directions are fixed at construction. A finished swipe
 * goes to the listener with the row's adapter position, and the listener decides what happens to
 * the data.
 */
package com.valdero.vtccustomer.activity.landing.Wallet.adapter;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemTouchHelper extends ItemTouchHelper.SimpleCallback {

    private RecyclerItemTouchHelperListener listener;


    public RecyclerItemTouchHelper(int dragDirs, int swipeDirs,RecyclerItemTouchHelperListener listener) {
        super(dragDirs, swipeDirs);
        this.listener = listener;
    }

    /**
     * Every holder that reaches these hooks must be a WalletPaymentMethodListViewHolder, or the
     * cast throws ClassCastException.
     */
    @Override
    public void onChildDrawOver(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view=((WalletPaymentMethodListViewHolder)viewHolder).itemView;
        getDefaultUIUtil().onDrawOver(c,recyclerView,view,dX,dY,actionState,isCurrentlyActive);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return true;
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        View view=((WalletPaymentMethodListViewHolder)viewHolder).itemView;
        getDefaultUIUtil().onDraw(c,recyclerView,view,dX,dY,actionState,isCurrentlyActive);
    }

    /**
     * ItemTouchHelper passes a null holder when the gesture returns to idle, so the null check
     * keeps the cast from failing then.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if(viewHolder!=null){
            View view=((WalletPaymentMethodListViewHolder)viewHolder).itemView;
            getDefaultUIUtil().onSelected(view);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        View view=((WalletPaymentMethodListViewHolder)viewHolder).itemView;
        getDefaultUIUtil().clearView(view);
    }

    @Override
    public int convertToAbsoluteDirection(int flags, int layoutDirection) {
        return super.convertToAbsoluteDirection(flags, layoutDirection);
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) if the item was removed or the data
     * changed before the next layout pass.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        listener.onSwiped(viewHolder,direction,viewHolder.getAdapterPosition());
    }

    public interface RecyclerItemTouchHelperListener{
        void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
    }
}
