/*
 * View binding for the activity_preference_guide layout, whose root is a MotionLayout. inflate
 * creates the tree and hands it to bind, which looks up eleven required children in a fixed order
 * and stops at the first missing one. Only when all are found does bind build the binding, and
 * each field is final and set once by the constructor.
 */
package com.brirarix.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brirarix.bigger.R;
import com.brirarix.theme.button.KmStateButton;

public final class ActivityPreferenceGuideBinding implements ViewBinding {

    @NonNull public final Guideline guidelineBottom;
    @NonNull public final FrameLayout contentContainer;
    @NonNull public final KmStateButton classifyNextDone;
    @NonNull public final RecyclerView classifyRecycler;
    @NonNull public final KmStateButton genderMaleLayout;
    @NonNull public final KmStateButton genderFemaleLayout;
    @NonNull public final KmStateButton genderNextDone;
    @NonNull public final MotionLayout rootLayout;
    @NonNull public final TextView skipView;
    @NonNull public final Guideline guidelineTop;
    @NonNull public final TextView genderTitle;
    @NonNull public final View divider;

    /**
     * Takes the root first and skipView last, in an order that differs from the field list. With
     * four KmStateButton and two Guideline parameters, same-type arguments swapped by mistake
     * still compile, so callers must follow this order exactly, as bind does.
     */
    public ActivityPreferenceGuideBinding(@NonNull MotionLayout rootLayout, @NonNull FrameLayout contentContainer, @NonNull KmStateButton classifyNextDone, @NonNull RecyclerView classifyRecycler, @NonNull KmStateButton genderMaleLayout, @NonNull KmStateButton genderFemaleLayout, @NonNull KmStateButton genderNextDone, @NonNull TextView genderTitle, @NonNull View divider, @NonNull Guideline guidelineTop, @NonNull Guideline guidelineBottom, @NonNull TextView skipView) {
        this.rootLayout = rootLayout;
        this.contentContainer = contentContainer;
        this.classifyNextDone = classifyNextDone;
        this.classifyRecycler = classifyRecycler;
        this.genderMaleLayout = genderMaleLayout;
        this.genderFemaleLayout = genderFemaleLayout;
        this.genderNextDone = genderNextDone;
        this.genderTitle = genderTitle;
        this.divider = divider;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.skipView = skipView;
    }

    @NonNull
    @Override
    public MotionLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityPreferenceGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreferenceGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so that bind sees the layout root rather than parent;
        // the view is then added to parent by hand, which needs a non-null parent in that case.
        View root = inflater.inflate(R.layout.activity_preference_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds the views under rootView or throws NullPointerException naming the missing id. */
    @NonNull
    public static ActivityPreferenceGuideBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the id of the failing lookup is still available
        // after the break.
        int id;
        // Each lookup stores its id first and breaks out if the view is missing, so leaving the
        // block always means id names that view. Example: if gender_title is absent, the six
        // earlier lookups succeed and the exception names gender_title.
        missingId: {
            id = R.id.content_container;
            // findChildViewById searches the views beneath rootView; its generic return type is
            // inferred from the local variable, so no cast is written.
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.classify_next_done;
            KmStateButton classifyNextDone = ViewBindings.findChildViewById(rootView, id);
            if (classifyNextDone == null) {
                break missingId;
            }

            id = R.id.classify_recycler;
            RecyclerView classifyRecycler = ViewBindings.findChildViewById(rootView, id);
            if (classifyRecycler == null) {
                break missingId;
            }

            id = R.id.gender_male_layout;
            KmStateButton genderMaleLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderMaleLayout == null) {
                break missingId;
            }

            id = R.id.gender_female_layout;
            KmStateButton genderFemaleLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderFemaleLayout == null) {
                break missingId;
            }

            id = R.id.gender_next_done;
            KmStateButton genderNextDone = ViewBindings.findChildViewById(rootView, id);
            if (genderNextDone == null) {
                break missingId;
            }

            id = R.id.gender_title;
            TextView genderTitle = ViewBindings.findChildViewById(rootView, id);
            if (genderTitle == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.guideline_top;
            Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
            if (guidelineTop == null) {
                break missingId;
            }

            id = R.id.guideline_bottom;
            Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
            if (guidelineBottom == null) {
                break missingId;
            }

            id = R.id.skip_view;
            TextView skipView = ViewBindings.findChildViewById(rootView, id);
            if (skipView == null) {
                break missingId;
            }

            // Reached only when all eleven views are non-null; rootView is cast to MotionLayout,
            // so another root type throws ClassCastException.
            return new ActivityPreferenceGuideBinding((MotionLayout) rootView, contentContainer,
                    classifyNextDone, classifyRecycler, genderMaleLayout, genderFemaleLayout, genderNextDone,
                    genderTitle, divider, guidelineTop, guidelineBottom, skipView);
        }
        // getResourceName gives the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
