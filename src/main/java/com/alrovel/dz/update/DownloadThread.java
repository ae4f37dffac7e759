/*
 * Worker thread that downloads the update APK from the address in the manager's versionInfo into
 * the manager's savePath. It reports through the manager's handler: progress is written to
 * manager.progress and followed by message 1, completion sends message 2, and any exception sends
 * message 3. manager.cancelled is checked after each chunk so the download can stop early.
 */
package com.alrovel.dz.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class DownloadThread extends Thread {
	
	
	final UpdateManager manager;

    DownloadThread(final UpdateManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void run()
    {
        try
        {
            final HttpURLConnection httpURLConnection = (HttpURLConnection)new URL(this.manager.versionInfo.getAddress()).openConnection();
            httpURLConnection.setConnectTimeout(5000);
            httpURLConnection.setReadTimeout(5000);
            httpURLConnection.connect();
            final int contentLength = httpURLConnection.getContentLength();
            final InputStream inputStream = httpURLConnection.getInputStream();
            // Both paths are made canonical, and the file must sit directly inside saveDir. A name
            // with separators or .. that resolves anywhere else is rejected with an IOException.
            final File saveDir = new File(this.manager.savePath).getCanonicalFile();
            final File apkFile = new File(saveDir, this.manager.versionInfo.getPhone()).getCanonicalFile();
            if (!saveDir.equals(apkFile.getParentFile()))
            {
                throw new IOException("Invalid file name: " + this.manager.versionInfo.getPhone());
            }
            final FileOutputStream fileOutputStream = new FileOutputStream(apkFile);
            int total = 0;
            final byte[] buffer = new byte[1024];
            do
            {
                final int read = inputStream.read(buffer);
                total += read;
                // This is the percentage of the declared length; for example, 51200 of 102400
                // bytes gives 50.
                this.manager.progress = (int)((float)total / contentLength * 100.0F);
                this.manager.handler.sendEmptyMessage(1);
                // A read of zero or less ends the loop and signals completion, and message 1 has
                // already been sent for it.
                if (read <= 0) {
                    this.manager.handler.sendEmptyMessage(2);
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            } while (!this.manager.cancelled);
            fileOutputStream.close();
            inputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            this.manager.cancelled = false;
            if (this.manager.progressDialog != null)
            {
                this.manager.progressDialog.dismiss();
                this.manager.progressDialog = null;
            }
            this.manager.handler.sendEmptyMessage(3);
        }
    }
	
}
