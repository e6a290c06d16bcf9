/*
 * Handles clicks for several buttons, with the int passed to the constructor choosing the action
 * in onClick. Codes 0 to 5 do nothing beyond reading static fields, 6 shows a toast, 7 stops
 * listening and removes the floating player, 8 opens the listening detail screen and any other
 * code toggles pause and resume. The listening cases read and write the static playback state in
 * BookListenManager and BookTtsManager, so they act on whichever book is currently being listened
 * to.
 */
package com.brirarix.reader.ui.booklibrary.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.brirarix.bigger.R;
import com.brirarix.reader.KMApplication;
import com.brirarix.reader.book.BookListenManager;
import com.brirarix.reader.data.detail.BookDetail;
import com.brirarix.reader.lifecycle.ActivityLifecycleMonitorManager;
import com.brirarix.reader.tts.BookTtsManager;
import com.brirarix.reader.tts.TTSService;
import com.brirarix.reader.tts.TtsNotificationManager;
import com.brirarix.reader.ui.setting.AccountSafeFragment;
import com.brirarix.reader.ui.tts.PlayFloatController;
import com.brirarix.reader.ui.tts.TTSDetailActivity;
import com.brirarix.reader.view.tts.PlayFloatCoverView;
import com.petterp.floatingx.impl.control.FxBasisControlImpl;
import com.petterp.floatingx.view.FxViewHolder;
import com.xiaomi.push.AppUtils;
import floatwindow.FloatingControlRegistry;
import toast.ToastUtil;
import ttsmodel.TtsUtterance;

import java.util.ArrayList;

public final class BookLibraryClickListener implements View.OnClickListener {
    /**
     * Action code fixed at construction; any value outside 0 to 8 falls to the default play/pause
     * toggle.
     */
    public final int type;

    public BookLibraryClickListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                // Static reads only make sure the owning classes are initialized.
                int trigger = BookStoreDoubleColumnViewHolder.DEFAULT_POSITION;
                return;
            }
            case 1: {
                int trigger = BookStoreHighViewHolder.DEFAULT_POSITION;
                return;
            }
            case 2: {
                return;
            }
            // Types 3 and 4 leave by break instead of return, which has the same effect because
            // nothing follows the switch.
            case 3:
                break;
            case 4: {
                AccountSafeFragment.Companion companion = AccountSafeFragment.Companion;
                break;
            }
            case 5: {
                return;
            }
            case 6: {
                ToastUtil.show("去应用市场更新哦~");
                return;
            }
            case 7: {
                PlayFloatController controller = PlayFloatController.INSTANCE;
                ArrayList<TtsUtterance> utterances = BookTtsManager.utterances;
                AppUtils.logInfo("BookTts", "StopByUser utteranceId=" + BookTtsManager.currentUtteranceId);
                // Clears the current book, chapter list and detail and resets chapter index to 1
                // and start position to 0, so a later type 8 click opens the detail screen with id
                // 0 and an empty name.
                BookListenManager.INSTANCE.setCurrentBook(null);
                BookListenManager.chapterList = null;
                BookListenManager.bookDetail = null;
                BookListenManager.chapterIndex = 1;
                BookListenManager.startPosition = 0;
                BookTtsManager.stop("float");
                int notificationTrigger = TtsNotificationManager.classInitTrigger;
                boolean initialized = KMApplication.isInitialized;
                KMApplication application = KMApplication.getInstance();
                // The service is stopped through the application context, so no activity is
                // needed.
                Intent intent = new Intent(application, TTSService.class);
                KMApplication.getInstance().stopService(intent);
                // Teardown runs only while the floating window is showing; a missing view holder
                // or cover view skips it.
                if (FloatingControlRegistry.getControl().isShow()) {
                    FxViewHolder viewHolder = FloatingControlRegistry.getControl().getViewHolder();
                    if (viewHolder != null) {
                        PlayFloatCoverView coverView = (PlayFloatCoverView) viewHolder.getViewOrNull(R.id.cover_view);
                        if (coverView != null) {
                            Animator coverAnimator = coverView.coverAnimator;
                            if (coverAnimator != null) {
                                // Cancelling before the field is nulled stops the running cover
                                // animation instead of leaving it with no reference.
                                coverAnimator.cancel();
                            }
                            coverView.coverAnimator = null;
                            FxBasisControlImpl control = FloatingControlRegistry.getControl();
                            // The float is cancelled only while it still has a manager view or a
                            // view holder.
                            if (control.getManagerView() != null || control.getViewHolder() != null) {
                                if (control.isShow()) {
                                    control.getManagerView().getClass();
                                }
                                control.cancel();
                            }
                        }
                    }
                }
                return;
            }
            case 8: {
                PlayFloatController controller = PlayFloatController.INSTANCE;
                // With no current activity the click does nothing.
                Activity topActivity = ActivityLifecycleMonitorManager.INSTANCE.getCurrentActivity();
                if (topActivity != null) {
                    TTSDetailActivity.Launcher launcher = TTSDetailActivity.launcher;
                    BookListenManager manager = BookListenManager.INSTANCE;
                    BookDetail bookDetail = BookListenManager.bookDetail;
                    // A missing book detail gives id 0, and a missing detail or display name gives
                    // an empty name.
                    int bookId = bookDetail != null ? bookDetail.getId() : 0;
                    String bookName;
                    if (bookDetail == null || (bookName = bookDetail.getDisplayName()) == null) {
                        bookName = "";
                    }
                    launcher.startActivity(topActivity, bookId, bookName, BookListenManager.INSTANCE.getCurrentChapterName(),
                            BookListenManager.chapterIndex, BookListenManager.startPosition,
                            "float_btn");
                }
                return;
            }
            default: {
                PlayFloatController controller = PlayFloatController.INSTANCE;
                // While playing a click pauses, otherwise it resumes.
                if (BookTtsManager.isPlaying) {
                    BookTtsManager.pause();
                } else {
                    BookTtsManager.resume();
                }
                return;
            }
        }
    }
}
