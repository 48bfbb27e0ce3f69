/*
 * Counts down once per second from the value held in a LongRef, writing the remaining minutes and
 * seconds as two-digit text into VipRenewalActivity's binding.
 */
package app.callback

import android.os.CountDownTimer
import com.torrator.music.activity.VipRenewalActivity
import kotlin.jvm.internal.Ref

/**
 * The LongRef is read once, at construction, so later changes to it do not affect this timer.
 */
class VipCountdownTimer constructor(
    millisInFuture: Ref.LongRef,
    private val activity: VipRenewalActivity
) : CountDownTimer(millisInFuture.element, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Example: 125000 ms gives minute 2 and second 5, shown as 02 and 05.
        val minute = millisUntilFinished / 1000 / 60
        val s = millisUntilFinished / 1000 % 60
        activity.binding.tvMinute.text =
            if (minute >= 10) minute.toString() else "0$minute"
        activity.binding.tvSecond.text =
            if (s >= 10) s.toString() else "0$s"
    }

    override fun onFinish() {}

}
