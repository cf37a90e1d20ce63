/*
 * Provides named loggers. While the shared logFlag is on, each message goes to Android's log under
 * the logger's name and is also appended to name.log in the app's files directory. File output
 * needs GlobalContext to be set; without it, messages reach only the Android log.
 */
package com.iflytek.pay.ubp.commonutils.log;

import android.content.Context;
import android.util.Log;

import com.iflytek.pay.ubp.commonutils.GlobalContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * 日志类: logFlag 打开时, 每行日志写到 Android 日志和应用 files 目录下的 name.log 中
 */
public class Logger {

  /** 是否输出日志, 默认关闭 */
  public static boolean logFlag = false;

  private final String name;

  private Logger(String name) {
    this.name = name;
  }

  public static Logger log2File(String name) {
    return new Logger(name);
  }

  public void d(String msg) {
    if (logFlag) {
      Log.d(name, msg);
      write("D", msg, null);
    }
  }

  public void e(String msg) {
    e(msg, null);
  }

  public void e(String msg, Throwable t) {
    if (logFlag) {
      Log.e(name, msg, t);
      write("E", msg, t);
    }
  }

  private void write(String level, String msg, Throwable t) {
    Context context = GlobalContext.globalContext();
    if (null == context) {
      return;
    }
    File file = new File(context.getFilesDir(), name + ".log");
    // Opens the file in append mode for each line, so earlier lines survive across calls and runs.
    // A write error is only reported to the Android log.
    try (PrintWriter writer = new PrintWriter(new FileWriter(file, true))) {
      writer.println(level + "/" + name + ": " + msg);
      if (null != t) {
        t.printStackTrace(writer);
      }
    } catch (IOException e) {
      Log.e(name, "写日志文件失败", e);
    }
  }
}
