/*
 * Downloads plugin files one at a time on a background thread. Callers enqueue a PluginInfo with a
 * Callback; a request for a version already queued is skipped. A run starts only when none is
 * active and the network is available. Each run takes the head of the shared pending list, streams
 * it into the plugin's dex file, and reports the result to that entry's callback on the UI thread.
 * It then starts another run while entries remain. An AsyncTask can execute only once, so fresh()
 * hands the queue and context to a new instance and makes it the singleton.
 */
package com.norbevik.mpwall.net;

import android.content.Context;
import android.os.AsyncTask;

import com.norbevik.mpwall.context.PluginInfo;
import com.norbevik.mpwall.support.CacheFileUtils;
import com.norbevik.mpwall.support.TimeConfig;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

public class DownloadTask extends AsyncTask<Void, Integer, Boolean>
{
  private DefaultHttpClient client;
  private Context context;
  private PendingTask current;
  /**
   * Set in onPreExecute and cleared in finish, so it is true from just before the download starts
   * until the callback has run.
   */
  private boolean running;
  ArrayList<PendingTask> pending;
  private static DownloadTask instance;

  static {
	  instance = null;
  }

  public static final synchronized DownloadTask getInstance()
  {
    if (instance == null)
    	instance = new DownloadTask();
    
    return instance;
  }
  
  private DownloadTask()
  {
	  running = false;
	  current = null;
	  context = null;
	  pending = new ArrayList<PendingTask>();
  }

  // An AsyncTask runs once: a later run takes over the queue in a new instance.
  private DownloadTask fresh()
  {
    // An instance that has never executed can still be used; execute on any other status would
    // throw IllegalStateException.
    if (getStatus() == Status.PENDING)
      return this;
    DownloadTask task = new DownloadTask();
    task.pending = pending;
    task.context = context;
    // Replacing the singleton means later getInstance callers see the new task and its running
    // flag.
    instance = task;
    return task;
  }

  public boolean isRunning()
  {
    return this.running;
  }

  private boolean isQueued(PluginInfo paramPluginInfo1)
  {
	for (PendingTask localPendingTask : this.pending) {
		if (localPendingTask.plugin.isSameVersion(paramPluginInfo1))
		return true;
    }
    
   return false;
  }
  
  public boolean enqueue(Context paramContext, PluginInfo paramPluginInfo, Callback paramCallback)
  {
    // Queued entries are compared with isSameVersion, so a second request for the same version is
    // dropped along with its callback.
    if (!isQueued(paramPluginInfo))
      pending.add(new PendingTask(paramPluginInfo, paramCallback));
    // While a run is active the entry waits and finish will start the next run; false is returned
    // even though the entry was queued.
    if (isRunning())
      return false;
    if (!NetworkUtil.isNetworkAvailable(paramContext))
    {
      // With no network the callback is told false, but the entry stays in pending and a later run
      // will still download it.
      if (paramCallback != null)
        paramCallback.onResult(false, paramPluginInfo);
      return false;
    }
    this.context = paramContext;
    fresh().execute(new Void[1]);
    return true;
  }

  protected Boolean download(Void[] paramArrayOfVoid)
  {
    if (pending.size() == 0)
    {
      current = null;
      return false;
    }
    // The entry is removed before its download, so a failed download is not retried; its callback
    // still gets the result in finish.
    current = pending.get(0);
    pending.remove(0);
    try
    {
      HttpGet httpGet = new HttpGet(current.plugin.url);
      // Connection setup uses TimeConfig's long timeout and each socket read uses the short one.
      client.getParams().setParameter("http.connection.timeout", TimeConfig.getLongTimeoutMillis());
      client.getParams().setParameter("http.socket.timeout", TimeConfig.getShortTimeoutMillis());
      BasicHttpContext basicHttpContext = new BasicHttpContext();
      NetworkUtil.applyProxy(context, client);
      HttpResponse response = client.execute(httpGet, basicHttpContext);
      boolean saved = false;
      if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
      {
        HttpEntity localHttpEntity = response.getEntity();
        InputStream localInputStream = localHttpEntity.getContent();
        long reportedLength = response.getEntity().getContentLength();
        long contentLength = reportedLength;
        // A missing length (-1) becomes 0, so saveStream accepts any stream that ends normally,
        // even an empty one.
        if (reportedLength < 0L)
        contentLength = 0L;
        saved = saveStream(localInputStream, contentLength, current.plugin);
        localInputStream.close();
      }
      // A non-200 response writes nothing and returns false, and so does any exception.
      return saved;
    }
    catch (Exception localException)
    {
	  return false;
    }
  }

  protected void finish(Boolean paramBoolean)
  {
    super.onPostExecute(paramBoolean);
    // Runs on the UI thread because finish is called from onPostExecute.
    if ((current != null) && (current.callback != null))
      current.callback.onResult(paramBoolean, current.plugin);
    current = null;
    running = false;
    // This instance has already executed, so fresh() supplies a new one to continue with the
    // remaining entries.
    if (pending.size() > 0)
    {
      fresh().execute(new Void[1]);
    }
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    running = true;
    // A new client is made for each run here, before download uses it.
    client = new DefaultHttpClient();
  }

  private boolean saveStream(InputStream paramInputStream, long paramLong, PluginInfo paramPluginInfo)
  {
	  BufferedOutputStream bufferedOutputStream = null;
	  try
	  {
	    File file = paramPluginInfo.getDexFile();
	    // Deleting and recreating the file ensures no bytes from an older plugin remain.
	    if (file.isFile())
	      file.delete();
	    file.createNewFile();
	    String command[] = new String[] { "chmod", "604", file.getPath()};
		CacheFileUtils.runCommand(command);
		FileOutputStream fileOutputStream = new FileOutputStream(file);
		bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
		byte[] bytes = new byte[1024];
        // progress is published roughly once per hundredth of the content length
        long step = paramLong / 100L;
        int total = 0;
        int progress = 0;
        int sinceLastProgress = 0;
        while (true)
        {
          int count = paramInputStream.read(bytes);
          
          if (count == -1)
            break;
          bufferedOutputStream.write(bytes, 0, count);
          total += count;
          sinceLastProgress += count;
          if ((total < paramLong) && (sinceLastProgress > step))
          {
            sinceLastProgress = 0;
            publishProgress(progress++);
          }
        }
        bufferedOutputStream.close();
        // Success means at least the reported length arrived; with a length of 0, any stream that
        // ends normally counts.
        return total >= paramLong;
	   }
	  catch (Exception localException)
	  {
		localException.printStackTrace();
		// On error the buffered stream is closed quietly and false is returned.
		if (bufferedOutputStream != null)
		  try { bufferedOutputStream.close(); } catch (Exception closeException) {}
		return false;
	  }
  }

@Override
protected void onPostExecute(Boolean result) {
	finish(result);
}

@Override
protected Boolean doInBackground(Void... params) {
	return download(params);
}
}
