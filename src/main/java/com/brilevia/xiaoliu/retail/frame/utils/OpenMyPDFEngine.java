/*
 * Downloads a file from a URL into a folder on external storage while a modal dialog shows its
 * progress, then hands the saved path to a listener. The constructor creates a Handler and starts
 * the download thread, then builds and shows the dialog. The thread reads the stream in chunks and
 * writes each one to disk. After each chunk it stores a percentage in a shared field and posts
 * what=2, and the Handler copies that value into the views. At the normal end the thread sets uri
 * and posts what=1. An IOException posts what=3 instead, and the dialog closes without calling the
 * listener.
 */
package com.brilevia.xiaoliu.retail.frame.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilevia.xiaoliu.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

public class OpenMyPDFEngine {
    Timer timer =new Timer();
    /**
     * Only read by the Handler's what=1 branch, so it has to be set before the download ends.
     */
    public PdfListener pdfListener;  // 定义委托
    public  Uri uri;
    public Activity context;
    private String urlpath;
    private loadDataThreah downlaodThread;
    private Dialog dialog;
    private TextView curProgress;
    private ProgressBar progress;
    /**
     * Written by the download thread just before each what=2 message and read by the Handler when
     * that message is handled. Messages that queue up all show the latest value, so several of
     * them can show the same number.
     */
    private int progressPercent;
    private Handler handler;//消息处理器

    private Message message;
    public OpenMyPDFEngine(Activity context,String urlpath)
    {
        this.urlpath=urlpath;
        this.context=context;
        //消息队列
        handler = new Handler() {
            // The no-argument Handler is bound to the looper of the thread that runs the
            // constructor, so all view updates run on that thread rather than on the download
            // thread.
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // what=1 is sent once after the loop ends normally; it is ignored when the
                    // dialog was already closed by the back key. If setListener was not called,
                    // pdfListener is null here.
                    case 1://当前线程运行结束
                        if (dialog!=null && dialog.isShowing()) {
                            dialog.dismiss();    //结束对话框
                            pdfListener.loadEnd(uri);//通知当前运行结束
                        }
                        break;
                    case 2://当前线程进度
                        // Appending "" turns the int into text, because setText(int) would treat
                        // the number as a string resource id.
                        curProgress.setText(progressPercent+"");
                        progress.setProgress(progressPercent);
                        break;
                    case 3://下载失败
                        // Failure only closes the dialog: pdfListener is not called and uri stays
                        // unset.
                        if (dialog!=null) {
                            dialog.dismiss();
                        }
                        break;

                }
            }
        };
        // Starting the thread before showDilog still works, because the Handler handles messages
        // only after the current call on its thread returns. By then dialog, progress and
        // curProgress are assigned.
        downlaodThread=new loadDataThreah();
        downlaodThread.start();
        showDilog();
    }
    private  void showDilog()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_down_load, null);
        dialog = new Dialog(context, R.style.dialogWait);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            public boolean onKey(
                    DialogInterface dialog, int keyCode, KeyEvent event)
            {
                // The listener gets both the down and the up event of the back key, so interrupt
                // and dismiss can each run twice.
                if (keyCode == KeyEvent.KEYCODE_BACK)
                {
                    // interrupt() does not stop a blocking stream read; the loop checks the flag
                    // after each chunk and stops without sending the finish message.
                    downlaodThread.interrupt();//如果点击了返回停止当前线程
                    dialog.dismiss();//关闭窗口
                }
                // Returning true consumes every key, back included, so the dialog never cancels
                // itself; only the explicit dismiss closes it.
                return true;
            }
        });
        progress = (ProgressBar)view.findViewById(R.id.ddl_progress);
        progress.setMax(100);
        curProgress = (TextView)view.findViewById(R.id.ddl_content);
        // Together with the key listener, this leaves the back key as the only way for the user to
        // close the dialog before the download ends.
        dialog.setCanceledOnTouchOutside(false); // 禁止触屏幕
        dialog.setContentView(view);
        dialog.show();
    }
    public class loadDataThreah extends Thread   {//开启线程
        /**
         * An exception that leaves showPDF, such as a malformed URL thrown before the try block,
         * is only printed. No message is sent for it, so the dialog stays open.
         */
        public void run() {
            try {
                showPDF(urlpath);//下载附件
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Runs on the download thread, and reports its outcome to the Handler only through the what
     * codes 1, 2 and 3.
     */
    public void showPDF(String path) throws Exception
    {
        URL url = new URL(path);
        // Takes the text after the last '/': a path ending in /docs/a.pdf gives a.pdf. With no
        // '/', lastIndexOf returns -1 and the whole string is used, and any query string stays
        // part of the name.
        String fileName=path.substring(path.lastIndexOf("/")+1);
        String filePath=createDir(fileName);
        File savfile=new File(filePath);
        int readSize;//每次读字节长度
        int totalRead=0;//总共读了的字节数
        // 1024*100 = 102400 bytes are read per pass, so a what=2 message goes out at most once per
        // 100 KB.
        byte[] buffer=new byte[1024*100];//缓存区
        try
        {
            //打开目标url
            HttpURLConnection urlConn=(HttpURLConnection)url.openConnection();
            // Kept as a double so that totalRead / downSize divides in floating point. If the
            // server sends no length, getContentLength gives -1 and the percentages come out
            // negative.
            double downSize=urlConn.getContentLength();//获得附件大小
            // openStream opens a second connection to the same URL; urlConn is used only for the
            // length.
            InputStream in= url.openStream();//获得字节流
            BufferedInputStream bis=new BufferedInputStream(in);//缓冲处理
            BufferedOutputStream bos=new BufferedOutputStream(new FileOutputStream(filePath));
            // read returns -1 at end of stream, which ends the loop and leads to the what=1
            // message.
            while ((readSize=bis.read(buffer))>-1)//读取数据
            {
                // On cancel the partly written file stays on disk, and neither uri nor the finish
                // message is set.
                if (Thread.currentThread().isInterrupted()) {//已取消
                    bos.close();
                    bis.close();
                    return;
                }
                bos.write(buffer,0,readSize);//写入文件
                totalRead+=readSize;//累计读取的字节数
                // Example: after 51200 of 204800 bytes, 51200/204800 = 0.25, times 100, floored to
                // 25.
                progressPercent =(int)Math.floor((totalRead / downSize)*100);//求百分比
                Message message=new Message();
                message.what=2;//更新进度条
                handler.sendMessage(message);
            }
            bos.flush();
            bos.close();
        }  catch (IOException e)
        {
            e.printStackTrace();
            handler.sendEmptyMessage(3);//下载失败
            return;
        }
        Message message = new Message();//下载完毕

        // Parsing a plain absolute path gives a Uri with no scheme whose path is the file path.
        uri=Uri.parse(filePath);//获取文件路径
        message.what=1;
        handler.sendMessage(message);
    }
    /**
     * Builds the target path inside a fixed folder under the external storage root.
     * FileOutputStream then truncates any existing file of the same name, so a repeated download
     * overwrites it.
     */
    private String createDir(String fileName)   {
        File sdcardDir =Environment.getExternalStorageDirectory();
        String path=sdcardDir.getPath()+"/91y8Downlod";
        File f=new File(path);
        // The result of mkdirs is ignored; if the folder can't be made, opening the output stream
        // fails and the download reports what=3.
        if (!f.exists()){
            f.mkdirs();
        }
        return path+"/"+fileName;
    }
    public void setListener(PdfListener pdfListener){
        this.pdfListener= pdfListener;
    }
    public interface PdfListener{
        void  loadEnd(Uri uri);
    }
}
