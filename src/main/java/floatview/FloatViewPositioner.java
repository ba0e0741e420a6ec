package floatview;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import xyz.obdarex.libfloatview.floatview.view.BaseFloatView;
import xyz.obdarex.libfloatview.floatview.view.DraggableView;

/**
 * Holds the margins and visibility state used to place a BaseFloatView. The callback methods do
 * nothing by default.
 */
public abstract class FloatViewPositioner {

    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;

    public boolean enabled = true;

    /**
     * 需要進行定位的FloatView。
     */
    public final BaseFloatView floatView;

    public FloatViewPositioner(BaseFloatView floatView) {
        this.floatView = floatView;

    }
    public void hide(){
        setVisible(false);
    }

    /**
     * 當位置更改時保留。
     */
    public void onPositionChanged(int position) {

    }

    /**
     * 當顯示/隱藏FloatView時保留。
     *
     * @param shown true為顯示，否則為隱藏。
     */
    public void setVisible(boolean shown) {

    }

    /**
     * 當顯示FloatView時保留。
     */
    public void onShow() {
    }

    /**
     * 當隱藏FloatView時保留。
     */
    public void onDismiss() {
    }

    /**
     * 當拖拽事件發生時保留。
     */
    public void onMove(int event, boolean moved, float rawDownX, float rawDownY) {
    }

    /**
     * 獲取邊界。
     *
     * @return 可移動的有效範圍。
     */
    public Rect getDragBounds() {
        // Both branches shrink the base rectangle by the margins. For example, a 1080x1920 screen
        // with 20 on every side gives (20,20,1060,1900).
        Rect dragBounds;
        if (floatView instanceof DraggableView) {
            DraggableView draggableView = (DraggableView) floatView;
            View container = draggableView.getDragContainer();
            dragBounds = new Rect();
            // With no container, the rectangle stays empty, so the margins alone make up the
            // bounds.
            if (container != null)
                container.getGlobalVisibleRect(dragBounds);
            dragBounds.left += leftMargin;
            dragBounds.top += topMargin;
            dragBounds.right -= rightMargin;
            dragBounds.bottom -= bottomMargin;
        } else {
            // Non-draggable views are bounded by the full display size, not by a container.
            DisplayMetrics dm = floatView.getContext().getResources().getDisplayMetrics();
            dragBounds = new Rect(0, 0, dm.widthPixels, dm.heightPixels);
            dragBounds.left += leftMargin;
            dragBounds.top += topMargin;
            dragBounds.right -= rightMargin;
            dragBounds.bottom -= bottomMargin;
        }

        return dragBounds;
    }

    public Rect getViewBounds() {
        Rect bounds = new Rect();
        if (floatView instanceof DraggableView) {
            floatView.getRootContainer();
            floatView.getRootContainer().getGlobalVisibleRect(bounds);
            // When the visible rect touches 0 on left or top, that edge is rebuilt from the
            // opposite edge using the view's width or height. This keeps the full size even when the view is
            // clipped.
            if(bounds.left == 0){
                bounds.left = bounds.right - floatView.getViewWidth();
            }
            if(bounds.top == 0){
                bounds.top = bounds.bottom - floatView.getViewHeight();
            }
            // This makes the bounds at least as wide and high as the view, even if less of the view is
            // visible.
            if(bounds.width() < floatView.getViewWidth()){
                bounds.right = bounds.left + floatView.getViewWidth();
            }
            if(bounds.height() < floatView.getViewHeight()){
                bounds.bottom = bounds.top + floatView.getViewHeight();
            }
        } else if (floatView != null) {
            // Non-draggable views build their bounds from the window position as the origin, plus
            // the view's width and height as the size.
            int cX = floatView.getPositionX();
            int cY = floatView.getPositionY();
            bounds.left = cX;
            bounds.top = cY;
            bounds.right = cX + floatView.getViewWidth();
            bounds.bottom = cY + floatView.getViewHeight();
        }
        return bounds;
    }
}
