/*
 * Runs the device's logcat command as a child process on a background AsyncTask thread and copies
 * its output, line by line, into outputFile. The public running flag controls the copy loop and is
 * cleared when the stream ends or a step fails. Each run starts the process, wraps its stdout in a
 * buffered reader, then loops writing UTF-8 lines until stopped. The process is destroyed and the
 * file and reader are closed afterwards.
 */
package app.logcat;

import kotlin.jvm.internal.Intrinsics;

import dependencies.Logger;

import kotlin.text.Charsets;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class LogcatWriter extends AsyncTask<Void, Void, Void> {
    public final File outputFile;
    public final String[] command;
    public final int bufferSize;
    public Process logcatProcess;
    public BufferedReader reader;
    /**
     * Checked before each line is read, so clearing it stops the copy after the current line.
     */
    public boolean running;

    public LogcatWriter(File file) {
        Intrinsics.checkNotNullParameter(file, "file");

        outputFile = file;
        command = new String[]{"logcat"};
        bufferSize = 1024;
        running = true;
    }

    @Override
    public final Void doInBackground(Void[] args) {
        Intrinsics.checkNotNullParameter(args, "params");
        Logger.log("ASYNC_TASK_START");

        try {
            logcatProcess = Runtime.getRuntime().exec(command);
        } catch (IOException ioException) {
            // If the process cannot start, the task ends before the output file is opened.
            ioException.printStackTrace();
            running = false;
            return null;
        }

        try {
            InputStream inputStream = logcatProcess.getInputStream();
            reader = new BufferedReader(new InputStreamReader(inputStream), bufferSize);
        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            running = false;
        }

        try {
            FileOutputStream fileOutputStream = new FileOutputStream(outputFile);

            try {
                while (running) {
                    String logLine = reader.readLine();
                    // A null line means logcat's output stream has ended.
                    if (logLine == null) {
                        running = false;
                        break;
                    }
                    // The newline is added back because readLine strips line terminators.
                    byte[] lineBytes = (logLine + '\n').getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(lineBytes, "getBytes(...)");

                    fileOutputStream.write(lineBytes);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                running = false;
            } finally {
                // This runs after a normal end and after a caught exception, so the child process
                // never outlives the task.
                Logger.log("ASYNC_TASK_FINALLY");
                logcatProcess.destroy();
                try {
                    fileOutputStream.close();
                } finally {
                    if (reader != null) {
                        reader.close();
                    }
                }
            }
        } catch (IOException ioException) {
            logcatProcess.destroy();
            // Opening or closing the file can throw IOException, which is passed on unchecked
            // because doInBackground cannot declare it.
            throw LogcatWriter.<RuntimeException>rethrow(ioException);
        }

        return null;
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
