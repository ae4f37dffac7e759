/*
 * Runs the in-app update flow and holds the state its helper classes share through package-private
 * fields. checkUpdate starts CheckVersionTask, which calls isNewVersionAvailable off the main
 * thread and, when a newer version exists, shows a prompt. Starting the update opens
 * UpdateProgressDialog, which calls downloadApk. DownloadThread then fills progress and posts to
 * handler, and UpdateHandler calls installApk once the download ends. versionInfo must be filled
 * by isNewVersionAvailable before downloadApk or installApk runs, since both read the address or
 * the file name from it.
 */
package com.alrovel.dz.update;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;

import com.solbelio.activity.R;
import com.alrovel.dz.activity.view.Selectable;
import com.alrovel.dz.bean.DeviceInfo;
import com.alrovel.dz.api.ApiClient;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.JsonParser;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

@SuppressLint({ "HandlerLeak", "ShowToast" })  
public class UpdateManager
{
    Context context;
    boolean hasNewVersion;
    DeviceInfo versionInfo;
    int progress;
    boolean cancelled;
    String savePath;
    ProgressBar progressBar;
    UpdateProgressDialog progressDialog;
    Handler handler;
    private Selectable selectable;
    
    public UpdateManager(Context context,Selectable selectable)
    {
        this.cancelled = false;
        this.progressDialog = null;
        // The no-argument Handler binds to the constructing thread's Looper, so the manager must
        // be built on a thread that has one, such as the main thread.
        this.handler = new UpdateHandler(this);
        this.hasNewVersion = false;
        this.versionInfo = null;
        this.context = context;
        this.selectable=selectable;
    }
    
    private int getVersionCode(final Context context)
    {
        // This stays 0 if the package lookup fails, which makes any positive server version count
        // as newer.
        int versionCode = 0;
        try
        {
            final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        }
        catch (PackageManager.NameNotFoundException ex) {}
        return versionCode;
    }
    
    // The archive is accepted only if it parses, declares this app's package name, and has a
    // signer set equal to the installed app's. The signers are compared as sets, so their order
    // does not matter.
    private boolean isSignedLikeInstalledApp(final File file) throws PackageManager.NameNotFoundException
    {
        final PackageManager packageManager = this.context.getPackageManager();
        final PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !this.context.getPackageName().equals(archiveInfo.packageName))
        {
            return false;
        }
        final PackageInfo installedInfo = packageManager.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
        if (installedInfo.signatures == null || installedInfo.signatures.length == 0)
        {
            return false;
        }
        return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
                .equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
    }
    
    final void downloadApk()
    {
        try
        {
            // The file goes into a download folder under external storage, and mkdir creates only
            // that last directory.
            this.savePath = String.valueOf(Environment.getExternalStorageDirectory().getPath()) + "/download";
            final File file = new File(this.savePath);
            if (!file.exists())
            {
                file.mkdir();
            }
            new DownloadThread(this).start();
        }
        catch (Exception e)
        {
        	AppUtils.showToast(this.context,"更新异常");
        }
    }
    
    final void installApk()
    {
        try
        {
            final File file = new File(this.savePath, this.versionInfo.getPhone());
            // If the file is missing or fails the signature check, nothing happens and no message
            // is shown.
            if (file.exists() && this.isSignedLikeInstalledApp(file))
            {
                // This pauses two seconds on the calling thread, which is the handler's thread,
                // before beforeInstall runs and the package viewer opens.
                Thread.sleep(2000L);
                selectable.beforeInstall();
                final Intent intent = new Intent();
                intent.addFlags(268435456);
                intent.setAction("android.intent.action.VIEW");
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                this.context.startActivity(intent);
                return;
            }
        }
        catch (Exception ex) {}
    }
    
    public void checkUpdate()
    {
        new CheckVersionTask(this).execute(new String[0]);
    }
    
    public void showExitDialog()
    {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setTitle("提示").setIcon(this.context.getResources().getDrawable(R.drawable.exit2x)).setMessage("是否退出星驰充");
        builder.setPositiveButton("是", (DialogInterface.OnClickListener)new ExitConfirmListener(this));
        builder.setNegativeButton("否", (DialogInterface.OnClickListener)null);
        builder.create().show();
    }
    
    public boolean isNewVersionAvailable()
    {
        final int versionCode = this.getVersionCode(this.context);
        boolean newVersionAvailable = false;
        try
        {
            // The reply is parsed into versionInfo, and its getName() value is read as an integer
            // version code; for example, 12 against an installed 11 means an update exists.
            final String request = ApiClient.request("app/version/android", new String[] { "" }, "");
            if (request != null)
            {
                this.versionInfo = JsonParser.parseCardInfo(request);
                newVersionAvailable = (Integer.parseInt(this.versionInfo.getName()) > versionCode);
            }
        }
        catch (Exception e)
        {
            newVersionAvailable = false;
        }
        return newVersionAvailable;
    }
}
