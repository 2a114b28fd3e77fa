/*
 * Catches uncaught exceptions app-wide once init registers the singleton as the default handler,
 * keeping the previous default. On a crash, handleException gathers the package version and Build
 * fields into deviceInfo. writeCrashLog then joins them with the stack traces and writes a log
 * file under StorageUtil's cache directory if external storage is mounted. uncaughtException then
 * waits three seconds and kills the process. init must run with a Context before any crash,
 * because collectDeviceInfo reads that stored context, and the log path relies on
 * StorageUtil.initDirs having run.
 */
package app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = null; // 单例模式

    private Thread.UncaughtExceptionHandler defaultHandler; // 系统默认的UncaughtException处理类

    private Context context; // 程序Context对象

    /**
     * Raw map holding string keys and string values; entries persist across collections, so a
     * later call overwrites entries with the same name rather than clearing the map.
     */
    private Map deviceInfo = new HashMap();

    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"); // 用于格式化日期,作为日志名的一部分

    /** 保证只有一个CrashHandler实例 */
    private CrashHandler() {
    }

    /** 获取CrashHandler实例 ,单例模式 */
    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Returns false only for a null throwable. Otherwise it collects device info, starts a thread
     * that prepares and runs a Looper, writes the log synchronously, and returns true, which sends
     * uncaughtException to its kill branch.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        collectDeviceInfo(context); // 收集设备参数信息
        // 启动一个带Looper的线程
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Looper.loop();
            }
        }.start();
        writeCrashLog(ex);
        return true;
    }

    /**
     * Builds the report as one key=value line per deviceInfo entry followed by the stack text. It
     * returns the file name, or null if creating or writing the file throws; when storage is not
     * mounted nothing is written, but the name is still returned.
     */
    private String writeCrashLog(Throwable ex) {
        //拼接设备信息
        StringBuffer sb = new StringBuffer();
        Iterator iterator = deviceInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            sb.append(key + "=" + value + "\n");
        }

        // 保存错误栈信息
        Writer writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中
        ex.printStackTrace(printWriter);
        // After the full trace of ex, each cause in the chain is printed again on its own, from
        // the direct cause down to the root.
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        // 保存文件
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The name is crash-, then the yyyy-MM-dd-HH-mm-ss time, a dash, the epoch
            // milliseconds and .log; the millisecond part keeps two crashes in the same second
            // from sharing a name.
            String fileName = "crash-" + time + "-" + timestamp + ".log";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String path = StorageUtil.getCacheDir();

                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + File.separator + fileName);
                try {
                    fos.write(sb.toString().getBytes());
                    checkLogFile(path + File.separator + fileName);
                } finally {
                    fos.close();
                }
            }
            return fileName;
        } catch (Exception e) {
        }
        return null;
    }

    // 逐行读取刚写入的日志文件
    private void checkLogFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) return;
        BufferedReader reader = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            // Reads every line as GBK and discards it; open or read errors are printed, not
            // thrown.
            reader = new BufferedReader(new InputStreamReader(fis, "GBK"));
            String tempString = null;
            while ((tempString = reader.readLine()) != null) {
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            try {
                reader.close();
                fis.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Adds versionName (the text null when absent) and versionCode as strings. It then adds every
     * field declared on Build whose value can be read and turned into a string. An unknown
     * package, a null field value or any failing field is skipped without error.
     */
    public void collectDeviceInfo(Context context) {
        String versionName;
        int versionCode;
        Field[] fields;
        Field field;

        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                versionName = pi.versionName == null ? "null" : pi.versionName;
                versionCode = pi.versionCode;
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", "" + versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }

        fields = Build.class.getDeclaredFields();
        for (int i = 0, length = fields.length; i < length; i++) {
            field = fields[i];
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }

    /**
     * Meant to be called once: a second call would record this handler itself as defaultHandler.
     */
    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler(); // 获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this); // 设置该CrashHandler为程序的默认处理器
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Because handleException returns true for any non-null throwable, the previous handler
        // runs only for a null one. Every other case, including null with no previous handler,
        // sleeps 3000 ms, kills the process and exits with status 1.
        if (!handleException(ex) && defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
