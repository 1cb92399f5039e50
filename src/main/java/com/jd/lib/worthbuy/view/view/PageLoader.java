/*
 * Pages through a server function by page number or by a JSON key value, sending one request at a
 * time through the activity's HTTP group and handing results back on the activity's handler.
 * loadNextPage asks for a page unless the last one has been reached. onEnd parses the response and
 * posts PageLoadResultRunnable, which delivers the rows, decides whether the page was last and
 * advances currentPage, while onError posts PageLoadErrorRunnable. reset stops the current
 * request, remembers the page reached and starts again from page one. Subclasses supply parsing
 * and the UI callbacks, and onDestroy shuts paging down.
 */
package com.jd.lib.worthbuy.view.view;

import android.os.Handler;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpRequest;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PageLoader
	implements IDestroyListener, HttpGroup.OnAllListener
{
	protected HttpGroup httpGroup;
	protected boolean hasLoadedData = false;
	protected boolean loadedLast = false;
	protected boolean hasNextPage = true;
	/**
	 * The request in flight, stopped by reset and onDestroy.
	 */
	HttpRequest request;
	/**
	 * Guards requestPage so only one request runs at a time. It is cleared by the result, error
	 * and reset paths.
	 */
	boolean loading = false;
	/**
	 * When set, the next page-one request uses effect 1, and the flag is then cleared.
	 */
	private boolean firstPageEffect = false;
	/**
	 * When set, the next page-one request uses cache mode 0, and the flag is then cleared.
	 */
	private boolean forceCache = false;
	private Handler handler;
	private BaseActivity activity;
	protected boolean notifyUser = false;
	boolean destroyed = false;
	/**
	 * Selects paging by jsonKey and pageValue instead of pageKey and currentPage. It also stops
	 * maxPage from ending paging.
	 */
	boolean useJsonKey = false;
	protected String jsonKey = "";
	protected Long pageValue = Long.valueOf(0L);
	protected String pageKey = "page";
	protected String pageSizeKey = "pagesize";
	/**
	 * 1-based number of the page to request next.
	 */
	protected int currentPage = 1;
	/**
	 * Page reached before the last reset. It is restored when the reloaded first page fails or
	 * yields a null result.
	 */
	protected int savedPage = 1;
	protected int pageSize = 10;
	/**
	 * A value of 0 or less disables the page cap.
	 */
	protected int maxPage;
	protected boolean singlePage = false;
	protected String functionId;
	protected JSONObject jsonParams;
	public String host;
	/**
	 * Starts at -1 and is read again from each response until a positive count arrives.
	 */
	public long totalCount = -1L;
	/**
	 * When positive, page one is cached in a local file for this long.
	 */
	private long localCacheTime;

	private PageLoader(BaseActivity activity, String functionId)
	{
		this.activity = activity;
		// Takes the activity's handler and HTTP group, and registers for destroy so that onDestroy
		// runs with the activity.
		this.handler = activity.getHandler();
		activity.addDestroyListener(this);
		this.httpGroup = this.activity.getHttpGroupaAsynPool();
		this.functionId = functionId;
	}

	public final void setSinglePage() {
		// With this set, any result with fewer than one row ends paging instead of fewer than
		// pageSize rows.
		singlePage = true;
	}

	public PageLoader(BaseActivity activity, String functionId, JSONObject jsonParams)
	{
		this(activity, functionId);
		this.jsonParams = jsonParams;
	}

	public final void reset()
	{
		// Stops any request in flight before loading is cleared, so the fresh page-one request can
		// start.
		if (this.request != null)
			this.request.stop();
		this.loadedLast = false;
		// Only pages past the first are saved. For example, being at page 4 saves 4, and an
		// immediate second reset keeps 4 because currentPage is then 1.
		if (this.currentPage > 1)
			this.savedPage = this.currentPage;
		this.currentPage = 1;
		this.hasNextPage = true;
		this.loading = false;
		loadNextPage();
	}

	public final synchronized void loadNextPage()
	{
		// hasNextPage is set even when nothing is requested because the last page was already
		// loaded.
		this.hasNextPage = true;
		if (this.loadedLast)
		{
			if (Log.D)
				Log.v("RecyclerViewNextPageLoader", "loadedLast Page " + this.loadedLast);
		}
		else
			requestPage();
	}

	private synchronized void requestPage()
	{
		// Does nothing while a request is running, or after onDestroy has cleared the HTTP group.
		if ((!this.loading) && (this.httpGroup != null))
		{
			this.loading = true;
			onRequestStart();
			try
			{
				// The page value goes both into the JSON body and into the extra params map. For
				// example, page 3 with pageSize 10 puts "page":"3" and "pagesize":"10" as strings
				// in the JSON.
				if (this.useJsonKey)
					getJsonParams().put(this.jsonKey, this.pageValue);
				else
					getJsonParams().put(this.pageKey, "" + this.currentPage);
				// A pageSize of 0 or less leaves the size key out.
				if (this.pageSize > 0)
					getJsonParams().put(this.pageSizeKey, "" + this.pageSize);
			} catch (JSONException e) {
				if (Log.V)
					Log.v("NextPageLoader", "JSONException -->> ", e);
			}
			HashMap<String, Object> map = new HashMap<String, Object>();
			if (this.useJsonKey)
				map.put(this.pageKey, this.pageValue);
			else
				map.put(this.pageKey, this.currentPage);
			HttpSetting httpSetting = new HttpSetting();
			httpSetting.setFunctionId(this.functionId);
			httpSetting.setJsonParams(getJsonParams());
			httpSetting.setListener(this);
			httpSetting.setMoreParams(map);
			httpSetting.setUseFastJsonParser(true);
			httpSetting.setNotifyUser(this.notifyUser);
			if (!TextUtils.isEmpty(this.host))
				httpSetting.setHost(this.host);
			// The effect applies only to the first request made for page one after
			// enableFirstEffect.
			if ((this.firstPageEffect) && (this.currentPage == 1))
			{
				this.firstPageEffect = false;
				httpSetting.setEffect(1);
			}
			else {
				httpSetting.setEffect(0);
			}
			if ((this.localCacheTime > 0L) && (this.currentPage == 1))
			{
				httpSetting.setLocalFileCache(true);
				httpSetting.setLocalFileCacheTime(this.localCacheTime);
				// The cache key is the MD5 of the function id, app version name and JSON params,
				// so a change in any of them misses the cache.
				httpSetting.setMd5(Md5Encrypt.md5(this.functionId + PackageInfoUtil.getVersionName() + getJsonParams()));
			}
			if ((this.forceCache) && (this.currentPage == 1))
			{
				httpSetting.setCacheMode(0);
				this.forceCache = false;
			}
			else {
				httpSetting.setCacheMode(2);
			}
			// The request is kept so that reset and onDestroy can stop it.
			this.request = this.httpGroup.add(httpSetting);
		}
	}

	protected abstract void onRequestStart();

	protected abstract void onLastPage(boolean paramBoolean);

	protected abstract boolean onPageData(ArrayList<?> paramArrayList);

	protected abstract void onLoadFinished(boolean paramBoolean);

	public void onStart()
	{
	}

	public void onProgress(int paramInt1, int paramInt2)
	{
	}

	public void onEnd(HttpResponse httpResponse)
	{
		// optLong gives 0 when the key is absent, so each later response is checked until a
		// positive total appears.
		if (this.totalCount <= 0L)
		{
			this.totalCount = httpResponse.getFastJsonObject().optLong("totalCount");
			if (Log.D)
				Log.d("RecyclerViewNextPageLoader", "onEnd() -->> totalCount = " + this.totalCount);
		}
		// Parses here and posts the result to the handler, where PageLoadResultRunnable applies it
		// to the paging state.
		ArrayList parseResult = parseResponse(httpResponse);
		// Records that page one returned at least one row. reset does not clear this flag.
		if ((this.currentPage == 1) && (parseResult != null) && (parseResult.size() > 0))
			this.hasLoadedData = true;
		this.handler.post(new PageLoadResultRunnable(this, parseResult));
	}

	protected abstract ArrayList<?> parseResponse(HttpResponse httpResponse);

	public void onError(HttpError paramHttpError)
	{
		// loading is cleared immediately, and hasNextPage is cleared after the error task is
		// posted.
		this.loading = false;
		this.handler.post(new PageLoadErrorRunnable(this));
		this.hasNextPage = false;
	}

	public void onDestroy()
	{
		// destroyed makes pending result tasks skip delivery, and clearing the HTTP group stops
		// requestPage from sending more.
		this.destroyed = true;
		this.activity = null;
		this.httpGroup = null;
		this.jsonParams = null;
		if (this.request != null)
			this.request.stop();
	}

	public final boolean hasData()
	{
		return this.hasLoadedData;
	}

	private JSONObject getJsonParams()
	{
		// Created lazily as an empty object, so the params may be null until the first request or
		// after onDestroy.
		if (this.jsonParams == null)
			this.jsonParams = new JSONObject();
		return this.jsonParams;
	}

	public final void setJsonParams(JSONObject jsonParams)
	{
		this.jsonParams = jsonParams;
	}

	public final Integer getCurrentPage()
	{
		return Integer.valueOf(this.currentPage);
	}

	public final void setPageSizeKey(String newSizeKey)
	{
		this.pageSizeKey = newSizeKey;
	}

	public final void setPageSize(int newSize)
	{
		this.pageSize = newSize;
	}

	public final void enableFirstEffect()
	{
		this.firstPageEffect = true;
	}

	public final void disableNotify()
	{
		this.notifyUser = false;
	}
}
