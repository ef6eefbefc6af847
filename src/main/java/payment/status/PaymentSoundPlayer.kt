/*
 * When run, plays a one-shot tone using the view's context. The tone is muted in silent or vibrate
 * ringer mode and plays at full volume in normal mode.
 */
package payment.status

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import id.dana.food.cashierapp.payment.richview.paymentDialogAction.PaymentDialogActionView
import id.dana.kasir.R

class PaymentSoundPlayer constructor(val paymentDialogActionView: PaymentDialogActionView) : Runnable {
    override fun run() {
        with(paymentDialogActionView) {
            val audioManager = context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            // If the context is null or create returns null, every later player call is skipped
            // and nothing plays.
            val mp = context?.let { MediaPlayer.create(it, R.raw.sound_dana_endtone_guitar) }
            // A null ringer mode, or any other mode, leaves the player's default volume.
            when (audioManager?.ringerMode) {
                AudioManager.RINGER_MODE_SILENT -> mp?.setVolume(0f, 0f)
                AudioManager.RINGER_MODE_VIBRATE -> mp?.setVolume(0f, 0f)
                AudioManager.RINGER_MODE_NORMAL -> mp?.setVolume(1f, 1f)
            }
            // The player is released on completion, since no reference to it is kept after run
            // returns.
            mp?.setOnCompletionListener { it.release() }
            mp?.start()
        }
    }
}
