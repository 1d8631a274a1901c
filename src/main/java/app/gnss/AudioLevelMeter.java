/*
 * Samples the microphone at 8000 Hz as 16-bit PCM on a background thread and turns each buffer
 * into a loudness figure in decibels. startRecording checks the record-audio permission and opens
 * and starts an AudioRecord. It then spawns a worker that reads samples, computes 10·log10 of the
 * mean squared sample, reports it to the listener and waits about 100 ms before the next read.
 * stopRecording only clears the flag and the listener; the worker sees this at its next loop test,
 * then stops and releases its own recorder.
 */
package app.gnss;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class AudioLevelMeter {
    /**
     * Used both as the recorder's buffer size and as the worker's read length; the same value also
     * sizes the short array, so each read asks for up to this many samples.
     */
    static final int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
    private volatile AudioRecord recorder;
    /**
     * Set after a successful start, cleared by stopRecording and tested by the worker on every
     * pass; volatile so the worker thread sees the change.
     */
    private volatile boolean recording;
    private LevelListener listener;

    public void setListener(LevelListener listener) {
        this.listener = listener;
    }

    public interface LevelListener {
        void onLevel(double db);
    }

    public void stopRecording() {
        // With the listener cleared, a reading that finishes after this call finds null and is not
        // reported; the recorder itself is released only when the worker next tests the flag, up
        // to one read plus about 100 ms later.
        listener = null;
        recording = false;
    }

    private Object lock = new Object();

    public void startRecording(Context context) {
        try {
            // A second start while a worker is still running is refused with a log line, so only
            // one recorder is open at a time.
            if (recording) {
                Log.e("AudioRecord", "还在录着呢");
                return;
            }
            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
            // Without the permission nothing is opened and no error is reported, so the caller
            // simply never receives levels.
            if (permission != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, minBufferSize);
            // Each worker keeps its own recorder and ends when a newer start replaces it.
            final AudioRecord rec = recorder;
            // A busy or uninitialized microphone throws here, into the catch below, before recording is set.
            rec.startRecording();
            recording = true;
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    short[] buffer = new short[minBufferSize];
                    while (recording && recorder == rec) {
                        // A negative error code from read leaves the sum loop empty, so v stays 0
                        // and no level is reported for that pass.
                        int r = rec.read(buffer, 0, minBufferSize);
                        long v = 0;
                        for (int i = 0; i < r; i++) {
                            // Each square fits in an int (at most 32768 × 32768 = 1073741824), and
                            // summing into a long keeps the total from overflowing.
                            v += buffer[i] * buffer[i];
                        }
                        if (v != 0) {
                            double mean = v / (double) r;
                            if (mean != 0) {
                                // For example, samples that all have amplitude 100 give a mean
                                // square of 10000 and so 40 dB; full-scale samples give about 90.3
                                // dB.
                                double volume = 10 * Math.log10(mean);
                                Log.e("AudioRecord", "分贝值:" + volume);
                                // The callback runs on this worker thread, not on the UI thread.
                                if (listener != null)
                                    listener.onLevel(volume);
                            }
                        }
                        // 暂停
                        synchronized (lock) {
                            try {
                                // Nothing in this class notifies lock, so the wait always runs its
                                // full 100 ms unless interrupted; this paces readings to about ten
                                // per second plus read time.
                                lock.wait(100);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    rec.stop();
                    rec.release();
                    // The field is cleared only when no newer start has installed a different
                    // recorder.
                    if (recorder == rec) recorder = null;
                }
            });
            t.start();
        } catch (Exception e) {
            // A failure to create or start the recorder is only printed, and recording stays
            // false, so a later start can try again.
            e.printStackTrace();
        }
    }
}
