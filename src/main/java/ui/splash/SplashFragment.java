/*
 * Shows a splash screen with a looping icon animation and a progress bar while an app-open ad
 * loads, then opens the next screen. startLoading picks a pace by network state, registers the ad
 * listener and schedules progress and a timeout on one main-thread handler. An ad that is ready,
 * or that loads later, leads through finishWhenReady to completeProgress, which shows it; closing
 * the ad or a failed show navigates on. The timeout navigates without an ad. Leaving while loading
 * finishes the activity, and onDestroyView removes the listener, the animation and every pending
 * handler task.
 */
package ui.splash;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.broken.hearts.gravity.R;
import com.bralerix.ui.home.HomeActivity;
import com.bralerix.ui.push.PushActivity;

import ads4.AdEventListener;
import base.BindingFragment;
import app.ui.binding.SplashFragmentBinding;
import network.NetworkUtils;
import app.ads6.AppOpenAdHelper;
import reporting.EventReporter;
import kotlin.text.StringsKt;

public final class SplashFragment extends BindingFragment<SplashFragmentBinding> {
    /**
     * A single main-thread handler carries the progress ticks, the timeout, delayed finishing and
     * the icon transitions posted by AnimationStartListener, so removeCallbacksAndMessages(null)
     * cancels all of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Runnable progressTask;
    private Runnable timeoutTask;
    private Animator introAnimator;
    /**
     * True until completeProgress; while it holds, onPause finishes the activity.
     */
    private boolean loading;
    private long startTime;
    private int progress;
    private long progressInterval;
    private long timeoutDelay;
    private final AdEventListener callback;

    public SplashFragment() {
        // Each Runnable is created once, so removeCallbacks finds the same instance when it
        // reschedules.
        progressTask = () -> advanceProgressTask(this);
        timeoutTask = () -> onTimeout(this);
        loading = true;
        callback = new AdEventListener() {
            @Override
            public void onLoadError(String oid, String error) {
                AdEventListener.DefaultImpls.onLoadError(this, oid, error);
            }

            @Override
            public void onLoadStarted(String oid) {
                AdEventListener.DefaultImpls.onLoadStarted(this, oid);
            }

            @Override
            public void onLoaded(String oid) {
                // A successful load goes through finishWhenReady, which also cancels the timeout.
                onAdReady(SplashFragment.this);
            }

            @Override
            public void onShowed(String oid) {
                AdEventListener.DefaultImpls.onShowed(this, oid);
            }

            @Override
            public void onShowFailed(String oid, String error) {
                AdEventListener.DefaultImpls.onShowFailed(this, oid, error);
                // A failed show moves on as a closed ad does; the timeout is already cancelled.
                navigateNextFromCallback(SplashFragment.this, true);
            }

            @Override
            public void onRewardEarned(String oid) {
                AdEventListener.DefaultImpls.onRewardEarned(this, oid);
            }

            @Override
            public void onClosed(String oid) {
                // Ad closed: open the next screen and finish the activity on a later handler pass.
                navigateNextFromCallback(SplashFragment.this, true);
            }
        };
    }

    @Override
    protected SplashFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SplashFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initViews() {
        super.initViews();
        startIntroAnimation();
    }

    @Override
    protected void startLoading() {
        // uptimeMillis is the base for the one-second minimum in finishWhenReady.
        startTime = SystemClock.uptimeMillis();

        if (NetworkUtils.isNetworkAvailable(requireContext().getApplicationContext())) {
            // Progress ticks once per interval from 0 to 100, so 70 ms × 100 = 7000 ms matches the
            // online timeout, and offline 30 ms × 100 = 3000 ms matches its timeout.
            progressInterval = 70;
            timeoutDelay = 7000L;
            AppOpenAdHelper instance = AppOpenAdHelper.instance;
            instance.addListener(callback);
            // An ad that is already loaded skips scheduling the timeout; finishWhenReady would
            // remove it anyway.
            if (instance.isReady()) {
                scheduleProgress();
                finishWhenReady();
                return;
            } else {
                // Otherwise loading starts and onLoaded later calls finishWhenReady, with the
                // timeout as a fallback.
                instance.load(requireActivity());
            }
        } else {
            progressInterval = 30;
            timeoutDelay = 3000L;
            Toast.makeText(requireContext().getApplicationContext(), R.string.out_of_network, Toast.LENGTH_SHORT).show();
        }
        scheduleProgress();
        scheduleTimeout();
    }

    /**
     * Undoes what startLoading and initViews set up: the ad listener, the looping animation and
     * all handler tasks.
     */
    @Override public void onDestroyView() {
        AppOpenAdHelper.instance.removeListener(callback);
        cancelIntroAnimation();
        cancelCallbacks();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen before loading completes ends the activity rather than resuming the
        // splash later.
        if (loading)
            requireActivity().finish();
    }

    /**
     * Holds the splash for at least one second from startTime: 400 ms elapsed posts completion
     * after 600 ms, while 1200 ms elapsed completes at once.
     */
    private void finishWhenReady() {
        handler.removeCallbacks(timeoutTask);
        long elapsedTime = SystemClock.uptimeMillis() - startTime;
        if (elapsedTime >= 1000L) {
            completeProgress();
        } else {
            handler.postDelayed(() -> finishIfAdded(this), 1000L - elapsedTime);
        }
    }

    private static void finishIfAdded(SplashFragment fragment) {
        // The delayed task can run after the fragment is detached; it then does nothing.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.completeProgress();
    }

    private void scheduleTimeout() {
        // Removing first keeps at most one pending copy of each task.
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, timeoutDelay);
    }

    private void scheduleProgress() {
        handler.removeCallbacks(progressTask);
        handler.postDelayed(progressTask, progressInterval);
    }

    @SuppressLint("SetTextI18n")
    private void advanceProgress() {
        // Stops at 100, which also ends the self-rescheduling chain.
        if (progress >= 100)
            return;
        progress++;
        getBinding().loadingPB.setProgress(progress);
        scheduleProgress();
    }

    /**
     * Each animator moves the view vertically for 333 ms after the given offset and attaches an
     * AnimationStartListener that switches its drawable.
     */
    private ObjectAnimator createTranslateAnimator(ImageView view, final float fromY, float toY, long offset) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", fromY, toY);
        animator.setDuration(333);
        animator.setStartDelay(offset);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimationStartListener(fromY, view, this));
        return animator;
    }

    private void startIntroAnimation() {
        // Each icon moves out for 333 ms and back for 333 ms, and each next icon starts moving out
        // as the previous one returns. The offsets are 0, 333, 666, 999 and 1332, so one pass
        // lasts 1332 + 333 = 1665 ms before AnimationLoopListener restarts it.
        ObjectAnimator keyboardOut = createTranslateAnimator(getBinding().keyboardIV, 0, TRANSLATION_OFFSET, 0L);
        ObjectAnimator keyboardIn = createTranslateAnimator(getBinding().keyboardIV, TRANSLATION_OFFSET, 0, 333);
        ObjectAnimator wallpaperOut = createTranslateAnimator(getBinding().wallpaperIV, 0, TRANSLATION_OFFSET, 333);
        ObjectAnimator wallpaperIn = createTranslateAnimator(getBinding().wallpaperIV, TRANSLATION_OFFSET, 0, 666);
        ObjectAnimator snsOut = createTranslateAnimator(getBinding().snsIV, 0, TRANSLATION_OFFSET, 666);
        ObjectAnimator snsIn = createTranslateAnimator(getBinding().snsIV, TRANSLATION_OFFSET, 0, 999);
        ObjectAnimator moreOut = createTranslateAnimator(getBinding().moreIV, 0, TRANSLATION_OFFSET, 999);
        ObjectAnimator moreIn = createTranslateAnimator(getBinding().moreIV, TRANSLATION_OFFSET, 0, 1332);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(keyboardOut, keyboardIn, wallpaperOut, wallpaperIn,
                snsOut, snsIn, moreOut, moreIn);
        animatorSet.addListener(new AnimationLoopListener(animatorSet));
        animatorSet.start();
        introAnimator = animatorSet;
    }

    private void cancelIntroAnimation() {
        Animator animator = introAnimator;
        if (animator != null) {
            // Listeners are removed before end() so that the loop listener does not restart the
            // set in onAnimationEnd.
            animator.removeAllListeners();
            animator.end();
        }
    }

    private void completeProgress() {
        // Clearing loading first means pausing while the ad shows no longer finishes the activity.
        loading = false;
        progress = 100;
        getBinding().loadingPB.setProgress(progress);
        getBinding().loadingPB.setVisibility(View.GONE);
        getBinding().progressTV.setVisibility(View.GONE);
        cancelIntroAnimation();
        // Pending progress and timeout tasks are dropped so that the timeout cannot navigate while
        // the ad is up.
        cancelCallbacks();
        showAd();
    }

    private void navigateNext(boolean postFinish) {
        // HomeActivity opens when there is no "data" extra or StringsKt.isBlank(data) is true; otherwise
        // PushActivity receives the data.
        FragmentActivity activity = requireActivity();
        Intent intent = activity.getIntent();
        String data = intent != null ? intent.getStringExtra("data") : null;
        if (data == null || StringsKt.isBlank(data)) {
            startActivity(new Intent(getContext(), HomeActivity.class));
        } else {
            PushActivity.Companion.start(activity, data);
        }

        // Ad callbacks defer finish to a later handler pass; the timeout path finishes at once.
        if (postFinish) {
            handler.post(() -> finishActivity(activity));
        } else {
            activity.finish();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventReporter.reportItem(getContext(), "splash_normal", "show");
    }

    private static void onTimeout(SplashFragment fragment) {
        fragment.navigateNext(false);
    }

    private static void finishActivity(FragmentActivity activity) {
        activity.finish();
    }

    private void cancelCallbacks() {
        handler.removeCallbacksAndMessages(null);
    }

    private void showAd() {
        AppOpenAdHelper.instance.show(requireActivity());
    }

    private static void advanceProgressTask(SplashFragment fragment) {
        fragment.advanceProgress();
    }

    /**
     * Lets AnimationStartListener post its delayed reverse transition on this fragment's handler.
     */
    public static Handler getHandler(SplashFragment fragment) {
        return fragment.handler;
    }

    public static void navigateNextFromCallback(SplashFragment fragment, boolean postFinish) {
        fragment.navigateNext(postFinish);
    }

    public static void onAdReady(SplashFragment fragment) {
        fragment.finishWhenReady();
    }

    private static final Companion Companion = new Companion();

    /**
     * -34 scaled by the system display density, in pixels; a negative translationY moves the view
     * up, so density 2 gives -68.
     */
    private static @Deprecated final float TRANSLATION_OFFSET =
            Resources.getSystem().getDisplayMetrics().density * -34f;

    private static final class Companion {
        private Companion() {
        }
    }
}
