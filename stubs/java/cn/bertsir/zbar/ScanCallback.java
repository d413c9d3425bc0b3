// Stand-in for the ZBar scanner ScanCallback.
package cn.bertsir.zbar;

public interface ScanCallback {
    void onScanResult(String result);

    void onError();
}
