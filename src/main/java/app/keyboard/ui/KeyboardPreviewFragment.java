/*
 * Shows a keyboard preview screen where both the apply button and the preview area run the same
 * check before opening the detail page. A click calls checkKeyboardEnabled, which opens
 * DetailActivity at once when KeyboardMatcher reports the keyboard active. Otherwise it shows
 * InstallPopDialog with this fragment registered as its dismiss listener, so onDismiss opens the
 * detail page afterwards. Each click is then reported through EventReporter under "keyboard_page".
 * Visibility changes pause and resume the preview view, and the binding and ad container are
 * handed to the base class through its overrides.
 */
package app.keyboard.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentManager;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.detail.DetailActivity;

import reporting.EventReporter;

import params.ContextParams;

import kotlin.Unit;

import base.BaseBindingFragment;

import app.promotion.InstallPopDialog;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.click.ViewClickKt;

import app.keyboard.match.KeyboardMatcher;

import app.ui.binding.MainKeyboardPreviewFragmentBinding;

public final class KeyboardPreviewFragment extends BaseBindingFragment<MainKeyboardPreviewFragmentBinding> implements InstallPopDialog.DismissListener {
    /**
     * Every path ends at openDetailPage: directly when the keyboard is active, or through
     * onDismiss once the dialog closes. The early return keeps the dialog from showing after the
     * detail page has already been started.
     */
    private final void checkKeyboardEnabled() {
        KeyboardMatcher matcher = KeyboardMatcher.getInstance();
        if (matcher.isKeyboardActive(requireContext())) {
            openDetailPage();
            return;
        }

        InstallPopDialog.Companion companion = InstallPopDialog.Companion;
        // The listener is set on the shared companion before show, so the dialog's dismissal
        // reaches this fragment's onDismiss.
        companion.setDismissListener(this);

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        FragmentManager fragmentManager = requireFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "parentFragmentManager");
        companion.show(context, fragmentManager, "keyboard");
    }

    @Override
    protected void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);

        if (isVisibleToUser) {
            getBinding().KeyboardContainer.resumePreview();
        } else {
            getBinding().KeyboardContainer.pausePreview();
        }
    }

    /**
     * Starts DetailActivity with this fragment as the launcher; used both by the active-keyboard
     * path and by onDismiss.
     */
    private final void openDetailPage() {
        DetailActivity.Companion.start$default(DetailActivity.Companion, this, 0, 2, null);
    }

    @Override
    public void onDismiss() {
        openDetailPage();
    }

    /**
     * Gives the base class the layout's adContainer frame as the place to put ads.
     */
    @Override
    protected ViewGroup getAdContainer() {
        FrameLayout frameLayout = getBinding().adContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.adContainer");
        return frameLayout;
    }

    @Override
    protected MainKeyboardPreviewFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false, so the inflater does not add the view to container itself.
        MainKeyboardPreviewFragmentBinding binding = MainKeyboardPreviewFragmentBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }

    @Override
    protected void initViews() {
        super.initViews();

        RippleTextView rippleTextView = getBinding().applyV;
        Intrinsics.checkNotNullExpressionValue(rippleTextView, "binding.applyV");

        ViewClickKt.setOnFastClickCallback(rippleTextView, new ApplyClickListener());
        KeyboardPreviewView keyboardPreviewView = getBinding().KeyboardContainer;
        Intrinsics.checkNotNullExpressionValue(keyboardPreviewView, "binding.KeyboardContainer");
        ViewClickKt.setOnFastClickCallback(keyboardPreviewView, new PreviewClickListener());
    }

    /**
     * Click callback for the apply button; invoke adapts the one-argument function interface by
     * casting its argument to View and returning Unit.
     */
    final class ApplyClickListener extends Lambda implements Function1 {
        ApplyClickListener() {
            super(1);
        }

        public final void onApplyClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // The check runs before reporting, so the event is sent after the dialog or detail
            // page has been requested.
            checkKeyboardEnabled();
            Context context = KeyboardPreviewFragment.this.getContext();
            Context requireContext = KeyboardPreviewFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            EventReporter.reportItemWithParams(context, "keyboard_page", "apply_click", ContextParams.create(requireContext));
        }

        @Override
        public Object invoke(Object arg) {
            this.onApplyClick((View) arg);
            return Unit.INSTANCE;
        }
    }

    /**
     * Click callback for the preview view, built the same way as ApplyClickListener.
     */
    final class PreviewClickListener extends Lambda implements Function1 {
        PreviewClickListener() {
            super(1);
        }

        /**
         * Same flow as onApplyClick, but reported as "preview_click".
         */
        public final void onPreviewClick(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            checkKeyboardEnabled();
            Context context = KeyboardPreviewFragment.this.getContext();
            Context requireContext = KeyboardPreviewFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

            EventReporter.reportItemWithParams(context, "keyboard_page", "preview_click", ContextParams.create(requireContext));
        }

        @Override
        public Object invoke(Object arg) {
            this.onPreviewClick((View) arg);
            return Unit.INSTANCE;
        }
    }
}
