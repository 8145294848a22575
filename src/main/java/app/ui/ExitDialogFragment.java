/*
 * Exit confirmation dialog for the app. It reports a show event when created. okTV then finishes
 * the host activity and noTV only dismisses the dialog, and each reports its click under the
 * exit_pop category. A key listener installed in onCreateDialog also finishes the activity when
 * the back key is released.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import base.BaseDialogFragment;
import params.ContextParams;
import app.ui.binding.ExitAppDialogFragmentBinding;

import kotlin.jvm.internal.Intrinsics;

import reporting.EventReporter;

public final class ExitDialogFragment extends BaseDialogFragment<ExitAppDialogFragmentBinding> {
    private static final void onYesClicked(ExitDialogFragment exitDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(exitDialogFragment, "this$0");
        // Activity.finish only schedules teardown, so the fragment is still attached and
        // requireContext still succeeds for the report below.
        exitDialogFragment.requireActivity().finish();
        Context context = exitDialogFragment.getContext();
        Context requireContext = exitDialogFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        EventReporter.reportItemWithParams(context, "exit_pop", "yes_click", ContextParams.create(requireContext));
    }

    private static final void onNoClicked(ExitDialogFragment exitDialogFragment, View view) {
        Intrinsics.checkNotNullParameter(exitDialogFragment, "this$0");
        // The allowing-state-loss variant avoids an IllegalStateException if the host has already
        // saved its state.
        exitDialogFragment.dismissAllowingStateLoss();
        Context context = exitDialogFragment.getContext();
        Context requireContext = exitDialogFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        EventReporter.reportItemWithParams(context, "exit_pop", "no_click", ContextParams.create(requireContext));
    }

    // Back key released: close the whole activity.
    private static final boolean onBackKey(ExitDialogFragment exitDialogFragment, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(exitDialogFragment, "this$0");
        // Returning false leaves every other key, and the back key's press, to the dialog's normal
        // handling. Consuming the release stops the dialog from cancelling itself and finishes the
        // activity instead.
        if (keyCode != KeyEvent.KEYCODE_BACK || keyEvent.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        exitDialogFragment.requireActivity().finish();
        return true;
    }

    @Override
    protected void initListeners() {
        getBinding().okTV.setOnClickListener(view -> onYesClicked(this, view));
        getBinding().noTV.setOnClickListener(view -> onNoClicked(this, view));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // onCreate runs again when the fragment is recreated, for example after a configuration
        // change, so the show event can be reported more than once.
        EventReporter.reportItemWithParams(context, "exit_pop", "show", ContextParams.create(requireContext));
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        Intrinsics.checkNotNullExpressionValue(dialog, "super.onCreateDialog(savedInstanceState)");
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> onBackKey(this, dialogInterface, keyCode, keyEvent));
        return dialog;
    }

    @Override
    protected ExitAppDialogFragmentBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false lets the fragment framework attach the inflated view itself.
        ExitAppDialogFragmentBinding binding = ExitAppDialogFragmentBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        return binding;
    }
}
