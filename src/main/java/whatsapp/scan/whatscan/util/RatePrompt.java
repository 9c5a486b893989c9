/*
 * Decides whether to show one of two rating dialogs and then shows it. Each decision reads values
 * stored through PreferenceStore (a timestamp, a counter, a stage number and a boolean flag)
 * together with static in-memory flags. Both show methods run their own check first, then record
 * the current time and raise a stored count before the dialog appears, so the checks on the next
 * call see the new values. In the star dialog, five stars store a flag and stop; any other rating
 * opens the feedback screen.
 */
package whatsapp.scan.whatscan.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

import helpers.ViewUtils;
import config.Prefs;
import app.dialogs.InviteRateDialog;
import rating.StarRatingDialog;
import rating.StarRatingListener;
import common.Strings;
import whatsapp.scan.whatscan.ui.activity.FeedBackActivity;

public class RatePrompt {

    public static int requestCount = 0;
    /**
     * Changed only by incrementShowCount; a request code of 3 passes only when it is exactly 2.
     */
    public static int showCount = 0;
    public static int lastRequestCode = 0;
    public static int retryCount = 0;
    /**
     * True from the moment the invite dialog is shown until it is dismissed.
     */
    public static boolean ratingShowing = false;
    public static boolean pendingPrompt = false;
    /**
     * Set when the star dialog reports the expected decoded result with an empty status, and
     * cleared on dismiss.
     */
    public static boolean feedbackShowing = false;
    /**
     * Once a code-2 prompt sets this, every later code-2 prompt is refused for the rest of the
     * process, because nothing here resets it.
     */
    public static boolean feedbackRequested = false;

    /**
     * Same as showFeedbackPrompt without a completion callback.
     */
    public static boolean showRatePrompt(final Activity act, final int requestCode) {
        return showFeedbackPrompt(act, null, requestCode);
    }

    /**
     * Returns false with no side effects when the check refuses. Otherwise it records the time,
     * raises the count, shows the star dialog and returns true before the user answers.
     */
    public static boolean showFeedbackPrompt(final Activity act, final Runnable completion, final int requestCode) {
        if (!canShowFeedbackPrompt(act, requestCode)) {
            return false;
        }
        // Set before the dialog is shown, so a second code-2 request is refused even if this
        // dialog is dismissed unanswered.
        if (requestCode == 2) {
            feedbackRequested = true;
        }
        PreferenceStore.getInstance().putLong2(act, Strings.decode("", ""), System.currentTimeMillis());
        // Increments by reading and then writing: a missing value counts as 0 and is stored as 1.
        int count = PreferenceStore.getInstance().getPreferences(act).getInt(Strings.decode("", ""), 0);
        PreferenceStore.getInstance().putInt2(act, Strings.decode("", ""), ++count);
        new StarRatingDialog(act, false).show(act, false, new StarRatingListener() {

            @Override
            public void onError(final Throwable t) {}

            @Override
            public void onResult(String version, String url, String status) {
                LogHelper.logToFile(Strings.decode("", "") + version + "   " + url + "    " + status);
                // Only an exact match on both decoded values with a null or empty status marks the
                // feedback as showing and logs an event.
                if (Strings.decode("", "").equals(version) && Strings.decode("", "").equals(url) && TextUtils.isEmpty(status)) {
                    feedbackShowing = true;
                    ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
                }
            }

            @Override
            public void onDismissed() {
                // The completion runs before feedbackShowing is cleared.
                if (completion != null) {
                    completion.run();
                }
                feedbackShowing = false;
            }

            @Override
            public void onRated(final int stars) {
                // Each rating from 1 to 5 logs its own event. Any other value logs nothing here
                // but still opens the feedback screen below.
                if (stars == 1) {
                    ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
                } else if (stars == 2) {
                    ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
                } else if (stars == 3) {
                    ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
                } else if (stars == 4) {
                    ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
                } else if (stars == 5) {
                    ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
                }
                LogHelper.logToFile(Strings.decode("", "") + stars);
                // Five stars store a boolean and return early, so every other value goes on to
                // open FeedBackActivity.
                if (stars == 5) {
                    PreferenceStore.getInstance().putBoolean2(act, Strings.decode("", ""), true);
                    return;
                }
                act.startActivity(new android.content.Intent(act, FeedBackActivity.class));
            }
        });
        return true;
    }

    /**
     * Returns false when canShowRatePrompt refuses. Otherwise it records the time and count, shows
     * the invite dialog, logs an event, sets ratingShowing and returns true before the user
     * answers.
     */
    public static boolean showRatePromptWithCallback(final Activity act, final InviteRateDialog.InviteRateListener listener) {
        if (!canShowRatePrompt(act)) {
            return false;
        }
        PreferenceStore.getInstance().putLong2(act, Strings.decode("", ""), System.currentTimeMillis());
        int count = PreferenceStore.getInstance().getPreferences(act).getInt(Strings.decode("", ""), 0);
        PreferenceStore.getInstance().putInt2(act, Strings.decode("", ""), ++count);
        (new InviteRateDialog(act, new InviteRateDialog.InviteRateListener() {
            @Override
            public void onDismissed() {
                if (listener != null) {
                    listener.onDismissed();
                }
                ratingShowing = false;
            }

            @Override
            public void onNotReally() {
                // The "not really" answer stores 0 under a decoded key before forwarding to the
                // caller's listener; the good answer below stores 1.
                PreferenceStore.getInstance().putInt2(act, Strings.decode("", ""), 0);

                if (listener != null) {
                    listener.onNotReally();
                }
                ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
            }

            @Override
            public void onGood() {
                PreferenceStore.getInstance().putInt2(act, Strings.decode("", ""), 1);

                if (listener != null) {
                    listener.onGood();
                }
                ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
            }
        })).show();
        ViewUtils.logEvent(act, Strings.decode("", ""), Strings.decode("", ""));
        ratingShowing = true;
        return true;
    }

    /**
     * The checks run in order, and the first one that matches refuses: excluded locale, a stored
     * count of 2 or more, the dismissed flag, already shown today, and finally the interval not
     * yet elapsed.
     */
    public static boolean canShowRatePrompt(final Context context) {
        if (isExcludedRegion(context, false)) {
            return false;
        }

        int count = PreferenceStore.getInstance().getPreferences(context).getInt(Strings.decode("", ""), 0);
        // A count of exactly 2 already refuses, so only counts 0 and 1 can get past this check.
        boolean moreThanTwice = count >= 2;
        if (moreThanTwice) {
            LogHelper.logToFile(Strings.decode("", ""));
            return false;
        }

        boolean dismissed = isDismissed(context);
        if (dismissed) {
            LogHelper.logToFile(Strings.decode("", ""));
            return false;
        }

        boolean today = wasShownToday(context);
        if (today) {
            LogHelper.logToFile(Strings.decode("", ""));
            return false;
        }

        boolean elapsed = isIntervalElapsed(context);
        if (!elapsed) {
            LogHelper.logToFile(Strings.decode("", ""));
            return false;
        }

        LogHelper.logToFile(Strings.decode("", ""));
        return true;
    }

    /**
     * The shared checks (locale, dismissed flag, shown today) run first; then the checks depend on
     * the request code. Code 0 needs the interval to have elapsed, code 2 needs feedbackRequested
     * unset, and code 3 needs showCount to be exactly 2 plus the interval. For each of these
     * codes, stage 1 skips the count limit; otherwise a count of 4 or more refuses. Any other code
     * passes once the shared checks pass.
     */
    public static boolean canShowFeedbackPrompt(final Context context, final int requestCode) {
        if (isExcludedRegion(context, false)) {
            return false;
        }

        boolean dismissed = isDismissed(context);
        if (dismissed) {
            LogHelper.logToFile(Strings.decode("", ""));
            return false;
        }
        boolean today = wasShownToday(context);
        if (today) {
            LogHelper.logToFile(Strings.decode("", ""));
            return false;
        }
        if (requestCode == 0) {
            boolean elapsed = isIntervalElapsed(context);
            if (!elapsed) {
                LogHelper.logToFile(Strings.decode("", ""));
                return false;
            }
            if (isStageOne(context)) {
                LogHelper.logToFile(Strings.decode("", ""));
            } else {
                boolean reachedLimit = hasReachedLimit(context);
                if (reachedLimit) {
                    LogHelper.logToFile(Strings.decode("", ""));
                    return false;
                }
            }
        } else if (requestCode == 2) {
            if (feedbackRequested) {
                return false;
            }
            if (isStageOne(context)) {
                LogHelper.logToFile(Strings.decode("", ""));
            } else {
                boolean reachedLimit = hasReachedLimit(context);
                if (reachedLimit) {
                    LogHelper.logToFile(Strings.decode("", ""));
                    return false;
                }
            }
        } else if (requestCode == 3) {
            // showCount only ever grows, so once it is past 2 this branch refuses for the rest of
            // the process.
            boolean s2 = showCount == 2;
            if (!s2) {
                LogHelper.logToFile(Strings.decode("", ""));
                return false;
            }
            boolean elapsed = isIntervalElapsed(context);
            if (!elapsed) {
                LogHelper.logToFile(Strings.decode("", ""));
                return false;
            }
            if (isStageOne(context)) {
                LogHelper.logToFile(Strings.decode("", ""));
            } else {
                boolean reachedLimit = hasReachedLimit(context);
                if (reachedLimit) {
                    LogHelper.logToFile(Strings.decode("", ""));
                    return false;
                }
            }
        }
        LogHelper.logToFile(Strings.decode("", ""));
        return true;
    }

    /**
     * True when the country equals a decoded code, ignoring case, or the lower-cased language
     * starts with a decoded prefix. A null locale, or an exception while reading it, gives false.
     */
    public static boolean isExcludedLocale(final Locale locale) {
        if (locale != null) {
            try {
                String country = locale.getCountry();
                String language = locale.getLanguage();
                if (!TextUtils.isEmpty(country) && country.equalsIgnoreCase(Strings.decode("", ""))) {
                    return true;
                }
                if (!TextUtils.isEmpty(language) && language.toLowerCase().startsWith(Strings.decode("", ""))) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public static boolean isStageOne(final Context context) {
        // A missing value reads as -1, so only a stored 1 counts as stage one.
        int stage = PreferenceStore.getInstance().getPreferences(context).getInt(Strings.decode("", ""), -1);
        return stage == 1;
    }

    public static boolean isDismissed(final Context context) {
        boolean b = PreferenceStore.getInstance().getPreferences(context).getBoolean(Strings.decode("", ""), false);
        return b;
    }

    /**
     * forceOpen true skips every check. Otherwise the JVM default locale is tested first, then the
     * locale from the resources' configuration.
     */
    public static boolean isExcludedRegion(Context context, boolean forceOpen) {
        if (forceOpen) {
            return false;
        } else if (isExcludedLocale(Locale.getDefault())) {
            return true;
        } else {
            Configuration config = context.getResources().getConfiguration();
            return config != null && isExcludedLocale(config.locale);

        }
    }

    /**
     * Passes once now minus the stored time is at least the interval, which defaults to 43200000
     * ms (12 hours). Example: with the default, a timestamp at 08:00 passes from 20:00 on. A
     * missing timestamp reads as 0, so it passes.
     */
    public static boolean isIntervalElapsed(final Context context) {
        long time = PreferenceStore.getInstance().getPreferences(context).getLong(Strings.decode("", ""), 0L);
        Calendar calendar2 = Calendar.getInstance();
        long currentTime = calendar2.getTimeInMillis();
        long intervalMillis = Prefs.getInstance().getInt(context, Strings.decode("", ""), 43200000);
        if (currentTime - time - intervalMillis >= 0) {
            return true;
        }
        return false;
    }

    /**
     * True at 4 or more. A missing value reads as 0 and never hits the limit.
     */
    public static boolean hasReachedLimit(final Context context) {
        int count = PreferenceStore.getInstance().getPreferences(context).getInt(Strings.decode("", ""), 0);
        boolean s = count >= 4;
        return s;
    }

    /**
     * Compares year, month and day of month in the default time zone, so a prompt shown at 23:59
     * blocks only until midnight. A missing timestamp reads as 0, which is in 1970, so it never
     * matches today.
     */
    public static boolean wasShownToday(final Context context) {
        long time = PreferenceStore.getInstance().getPreferences(context).getLong(Strings.decode("", ""), 0L);
        Calendar calendar1 = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time);
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                && calendar1.get(Calendar.DATE) == calendar2.get(Calendar.DATE)) {
            return true;
        }
        return false;
    }

    /**
     * The only code here that changes showCount; callers decide when to call it.
     */
    public static void incrementShowCount() {
        showCount++;
    }
}
