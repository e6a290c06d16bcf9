/*
 * Wraps an image viewer popup so that calling a() takes the popup's context and the element at its
 * real position and hands both to a task that runs off the calling thread.
 */
package app.image;

import android.content.Context;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.XPermission;
import com.lxj.xpopup.util.e_2;

import java.util.concurrent.Executors;

public final class ImageSaveAction implements XPermission.a_2 {
    public final ImageViewerPopupView popupView;

    public ImageSaveAction(ImageViewerPopupView popupView) {
        this.popupView = popupView;
    }

    // 在后台线程保存当前显示的图片
    public void a() {
        ImageViewerPopupView view = popupView;
        Context context = view.getContext();
        Object image = view.y.get(view.getRealPosition());
        // Every call builds a new single-thread executor, so each call runs on its own worker
        // thread.
        Executors.newSingleThreadExecutor().execute(new e_2(context, image));
    }
}
