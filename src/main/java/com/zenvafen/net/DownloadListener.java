package com.zenvafen.net;

import java.io.File;

public interface DownloadListener {

    /**
     * 下载进度变化
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 下载开始
     * @param contentLength 文件总长度
     */
    void onStart(long contentLength);

    /**
     * 下载成功
     * @param file 下载的文件
     */
    void onFinish(File file);

    /**
     * 下载失败
     */
    void onFailure();

}
