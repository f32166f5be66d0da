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
import java.util.Iterator;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;

public class DownloadTask extends AsyncTask
{
  private DefaultHttpClient client;
  private Context context;
  private PendingTask current;
  private boolean running;
  ArrayList pending;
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
	  pending = new ArrayList();
  }

  // An AsyncTask runs once: a later run takes over the queue in a new instance.
  private DownloadTask fresh()
  {
    if (getStatus() == Status.PENDING)
      return this;
    DownloadTask task = new DownloadTask();
    task.pending = pending;
    task.context = context;
    instance = task;
    return task;
  }

  public boolean isRunning()
  {
    return this.running;
  }

  private boolean isQueued(PluginInfo paramPluginInfo1)
  {
	PendingTask localPendingTask;
	PluginInfo localPluginInfo;
	for (Iterator localIterator = this.pending.iterator(); localIterator.hasNext(); ){
		localPendingTask = (PendingTask)localIterator.next();
		localPluginInfo = localPendingTask.task;
		if (localPluginInfo.isSameVersion(paramPluginInfo1))
		return true;
    }
    
   return false;
  }
  
  public boolean enqueue(Context paramContext, PluginInfo paramPluginInfo, Callback paramCallback)
  {
    PendingTask localPendingTask = new PendingTask(paramPluginInfo, paramCallback);
    boolean isRunning = !isQueued(paramPluginInfo);
    if (isRunning)
      pending.add(localPendingTask);
    isRunning = isRunning();
    if (isRunning)
      return false;
    isRunning = NetworkUtil.isNetworkAvailable(paramContext);
    if (!isRunning)
    {
      if (paramCallback != null)
        paramCallback.onResult(false, paramPluginInfo);
      return false;
    }
    this.context = paramContext;
    Void[] localArrayOfVoid = new Void[1];
    localArrayOfVoid[0] = null;
    fresh().execute(localArrayOfVoid);
    return true;
  }

  protected Boolean download(Void[] paramArrayOfVoid)
  {
    int pendingCount = pending.size();
    if (pendingCount == 0)
    {
      current = null;
      return false;
    }
    current = ((PendingTask)pending.get(0));
    pending.remove(0);
    try
    {
      HttpGet httpGet = new HttpGet(current.task.key);
      client.getParams().setParameter("http.connection.timeout", TimeConfig.getLongTimeoutMillis());
      client.getParams().setParameter("http.socket.timeout", TimeConfig.getShortTimeoutMillis());
      BasicHttpContext basicHttpContext = new BasicHttpContext();
      NetworkUtil.applyProxy(context, client);
      HttpResponse response = client.execute(httpGet, basicHttpContext);
      StatusLine statusLine = response.getStatusLine();
      int statusCode = statusLine.getStatusCode();
      boolean saved = false;
      if (statusCode == 200)
      {
        HttpEntity localHttpEntity = response.getEntity();
        InputStream localInputStream = localHttpEntity.getContent();
        long reportedLength = response.getEntity().getContentLength();
        long contentLength = reportedLength;
        if (reportedLength < 0L)
        contentLength = 0L;
        saved = saveStream(localInputStream, contentLength, current.task);
        localInputStream.close();
      }
      return saved;
    }
    catch (Exception localException)
    {
	  return false;
    }
  }

  protected void finish(Boolean paramBoolean)
  {
	int pendingCount;
    super.onPostExecute(paramBoolean);
    if ((current != null) && (current.callback != null))
      current.callback.onResult(paramBoolean, current.task);
    current = null;
    running = false;
    pendingCount = pending.size();
    if (pendingCount > 0)
    {
      Void[] arrayOfVoid = new Void[1];
      arrayOfVoid[0] = null;
      fresh().execute(arrayOfVoid);
    }
  }

  @Override
  protected void onPreExecute()
  {
    super.onPreExecute();
    running = true;
    client = new DefaultHttpClient();
  }

  private boolean saveStream(InputStream paramInputStream, long paramLong, PluginInfo paramPluginInfo)
  {
	  BufferedOutputStream bufferedOutputStream = null;
	  try
	  {
	    File file = paramPluginInfo.getDexFile();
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
            Integer lp[] = new Integer[] { progress++ };
            publishProgress(lp);
          }
        }
        bufferedOutputStream.close();
        if (total >= paramLong)
        return true;
        return false;
	   }
	  catch (Exception localException)
	  {
		localException.printStackTrace();
		if (bufferedOutputStream != null)
		  try { bufferedOutputStream.close(); } catch (Exception closeException) {}
		return false;
	  }
  }

@Override
protected void onPostExecute(Object result) {
	finish((Boolean) result);
}

@Override
protected Object doInBackground(Object... params) {
	return download((Void[])params);
}
}
