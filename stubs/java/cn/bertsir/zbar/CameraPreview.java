// Stand-in for the ZBar scanner CameraPreview: a camera view with no camera. It keeps the callback
// it is given; while started, deliver(text) plays the camera decoding a QR code with that text.
package cn.bertsir.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    private ScanCallback callback;
    private boolean started;

    public CameraPreview(Context context) {
        super(context);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        started = true;
        return true;
    }

    public void stop() {
        started = false;
    }

    // No torch here.
    public void setFlash() {
    }

    public void setFlash(boolean on) {
    }

    public void deliver(String text) {
        if (started && callback != null) callback.onScanResult(text);
    }
}
