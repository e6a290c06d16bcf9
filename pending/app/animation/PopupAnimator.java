/*
 * Base type for popup animators: it holds the view to animate and the popup animation kind, and
 * each subclass puts that view into its pre-animation state in applyInitialState.
 */
package app.animation;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {

    // 要进行动画的View
    public View view;

    public final PopupAnimation popupAnimation;

    public PopupAnimator(View view, int animateDuration, PopupAnimation popupAnimation) {
        this.view = view;
        this.popupAnimation = popupAnimation;
    }

    /**
     * 执行动画前，先把各种状态赋值到初始，比如显示的时候应该先把透明度设置为0，移动应该移动到看不见的地方
     */
    public abstract void applyInitialState();
}
