// Stand-in for the ZBar scanner Qr.Symbol: the scan window geometry the screen reports.
package cn.bertsir.zbar.Qr;

public class Symbol {
    public static int cropWidth;
    public static int cropHeight;
    public static int captureWidth;
    public static int captureHeight;
    public static int cropL;
    public static int cropT;
}
