/*
 * Reports ad events in two steps: it builds a report item and runs it through a ReportTask, then,
 * for the recognised event types, POSTs the matching tracking URLs from the ad data.
 * ReportedUrlStore, obtained with DspContextHolder.context, records each URL before its request,
 * and URLs it already holds are skipped. replaceMacros fills time, size and touch-coordinate
 * placeholders from the ad data before sendTrackingUrl sends the request with the ad's user agent
 * and only logs the outcome.
 */
package app.dsp.report;

import android.util.Log;

import com.sjm.sjmdsp.adCore.model.SjmDspAdItemData;
import com.sjm.sjmdsp.adCore.report.SjmDspReportItem;

import dspcore.DspContextHolder;
import dspcore.ReportedUrlStore;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import o8.c_2;

import sjm.xuitls.HttpManager;
import sjm.xuitls.common.Callback$CancelledException;
import sjm.xuitls.http.HttpMethod;
import sjm.xuitls.x;

import v8.e_2;

public class DspReporter {
	public ThreadPoolExecutor executor;
	public static DspReporter instance;
	public final int poolSize = 3;
	
	public DspReporter() {
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize);
	}
	
	/**
	 * Lazily creates the shared reporter; the second null test inside the lock stops two threads
	 * that both passed the first test from each creating one.
	 */
	public static DspReporter getInstance() {
		if (null == instance) {
			synchronized (DspReporter.class) {
				if (null == instance)
					instance = new DspReporter();
			}
		}
		return instance;
	}

	/**
	 * connect is called directly on the calling thread, so reportEvent waits for it before sending
	 * any tracking URL.
	 */
	public void execute(ReportTask task) {
		task.connect();
	}
	
	/**
	 * POSTs the URL with the given user agent header; the outcome is only logged, and the caller
	 * gets no result or error back.
	 */
	public static void sendTrackingUrl(String urlStr, final String ua) {
		Log.d("test", "dspreport.url="+urlStr);
		e_2 r = new e_2(urlStr);
		HttpManager httpMgr = x.http();
		r.r("user-agent", ua);
		httpMgr.request(HttpMethod.POST, r, new c_2() {
			@Override
			public void a(Callback$CancelledException cex) {
			}

			@Override
			public void c(Throwable ex, boolean isOnCallback) {
				Log.d("test", "dspreport.onError="+ex.getMessage());
			}

			public void handleSuccess(String result) {
				Log.d("test", "dspreport.onSuccess="+result);
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(Object result) {
				handleSuccess((String) result);
			}
		});
	}
	
	/**
	 * The event type doubles as the point type.
	 */
	public static void report(SjmDspAdItemData sjmDspAdItemData, String eventType){
		reportEvent(sjmDspAdItemData, eventType, eventType);
	}

	public static void reportEvent(SjmDspAdItemData data,String eventType,String pointType){
		// The report item and task are guarded apart from the URL sending, so a failure here is
		// logged and tracking URLs are still sent below.
		try {
			SjmDspReportItem sjmDspReport = new SjmDspReportItem(data, eventType, pointType);
			ReportTask task = new ReportTask(sjmDspReport);
			DspReporter.getInstance().execute(task);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("test", "sjmDspReport.eventReport.e="+e.toString());
			
		}
		// 每个监测地址只上报一次
		try {
			// A null eventType throws here and is caught below, sending nothing; a type that
			// matches no branch also sends nothing.
			if(eventType.equals("EVENT_SHOW")){
				if(data!=null){
					// Each branch reads its own URL array from the ad data; null data or a null or
					// empty array skips the loop.
					if(data.impress_notice_urls!=null&&data.impress_notice_urls.length>0){
						for(String url:data.impress_notice_urls){
							// A URL the store already contains is skipped; otherwise it is added
							// to the store first and then sent with its placeholders filled.
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}
						}
					}
				}
			}else if(eventType.equals("EVENT_CLICK")){
				if(data!=null){
					if(data.click_notice_urls!=null&&data.click_notice_urls.length>0){
						for(String url:data.click_notice_urls){
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}else{
								// Only the click branch logs skipped URLs.
								Log.d("test", "dspreport.url=true,,"+url);
							}
						}
					}
				}
			}else if(eventType.equals("EVENT_START_DP")){// 开始打开外部应用
				if(data!=null){
					if(data.dsurlt!=null&&data.dsurlt.length>0){
						for(String url:data.dsurlt){
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}
						}
					}
				}
			}else if(eventType.equals("EVENT_PAGE_OPEN")){// 打开页面
				if(data!=null){
					if(data.durlt!=null&&data.durlt.length>0){
						for(String url:data.durlt){
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}
						}
					}
				}
			}else if(eventType.equals("EVENT_DOWNLOAD_START")){// 开始下载
				if(data!=null){
					if(data.sdown!=null&&data.sdown.length>0){
						for(String url:data.sdown){
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}
						}
					}
				}
			}else if(eventType.equals("EVENT_DOWNLOAD_SUCCESS")){// 下载成功
				if(data!=null){
					if(data.edown!=null&&data.edown.length>0){
						for(String url:data.edown){
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}
						}
					}
				}
			}else if(eventType.equals("EVENT_INSTALL_START")){// 开始安装
				if(data!=null){
					if(data.sist!=null&&data.sist.length>0){
						for(String url:data.sist){
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}
						}
					}
				}
			}else if(eventType.equals("EVENT_INSTALL_SUCCESS")){// 安装成功
				if(data!=null){
					if(data.eist!=null&&data.eist.length>0){
						for(String url:data.eist){
							if(!ReportedUrlStore.getInstance(DspContextHolder.context).contains(url)){
								ReportedUrlStore.getInstance(DspContextHolder.context).add(url);
								sendTrackingUrl(replaceMacros(url, data), data.ua);
							}
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 替换url中的宏
	 */
	public static String replaceMacros(String url,SjmDspAdItemData data){
		// Placeholders are tested in a fixed order and each is replaced wherever it occurs; any
		// Throwable, such as null data with a size or touch placeholder present, returns the URL
		// as filled so far.
		try {
			// Only the time placeholder takes a raw value, the current epoch milliseconds; the
			// rest go through replaceMacro.
			if(url.contains("__BC_TIME__")){
				url = url.replace("__BC_TIME__", System.currentTimeMillis()+"");
			}
			if(url.contains("__BC_WIDTH__")){
				url = replaceMacro(url,"__BC_WIDTH__",data.getBc_width());
			}
			if(url.contains("__BC_HEIGHT__")){
				url = replaceMacro(url,"__BC_HEIGHT__",data.getBc_height());
			}
			if(url.contains("__BC_DP_WIDTH__")){
				url = replaceMacro(url,"__BC_DP_WIDTH__",data.getBc_dp_witdh());
			}
			if(url.contains("__BC_DP_HEIGHT__")){
				url = replaceMacro(url,"__BC_DP_HEIGHT__",data.getBc_dp_height());
			}
			if(url.contains("__DP_DOWN_X__")){
				url = replaceMacro(url,"__DP_DOWN_X__",data.getDp_down_x());
			}
			if(url.contains("__DP_DOWN_Y__")){
				url = replaceMacro(url,"__DP_DOWN_Y__",data.getDp_down_y());
			}
			if(url.contains("__DP_UP_X__")){
				url = replaceMacro(url,"__DP_UP_X__",data.getDp_up_x());
			}
			if(url.contains("__DP_UP_Y__")){
				url = replaceMacro(url,"__DP_UP_Y__",data.getDp_up_y());
			}
			if(url.contains("__DOWN_X__")){
				url = replaceMacro(url,"__DOWN_X__",data.getDown_x());
			}
			if(url.contains("__DOWN_Y__")){
				url = replaceMacro(url,"__DOWN_Y__",data.getDown_y());
			}
			if(url.contains("__UP_X__")){
				url = replaceMacro(url,"__UP_X__",data.getUp_x());
			}
			if(url.contains("__UP_Y__")){
				url = replaceMacro(url,"__UP_Y__",data.getUp_y());
			}
			if(url.contains("__AD_DOWN_X__")){
				url = replaceMacro(url,"__AD_DOWN_X__",data.getAd_down_x());
			}
			if(url.contains("__AD_DOWN_Y__")){
				url = replaceMacro(url,"__AD_DOWN_Y__",data.getAd_donw_y());
			}
			if(url.contains("__AD_UP_X__")){
				url = replaceMacro(url,"__AD_UP_X__",data.getAd_up_x());
			}
			if(url.contains("__AD_UP_Y__")){
				url = replaceMacro(url,"__AD_UP_Y__",data.getAd_up_y());
			}
			
		} catch (Throwable e) {
		}
		return url;
	}
	
	/**
	 * The value is parsed as a double and cast to int, truncating toward zero: "12.7" gives "12",
	 * "-3.9" gives "-3". A null or non-numeric value leaves the placeholder in the URL.
	 */
	public static String replaceMacro(String url,String macro,String replace){
		try {
			double d_width = Double.parseDouble(replace);
			replace = (int)d_width+"";
			url = url.replace(macro, replace);
		} catch (Throwable e) {
		}
		return url;
	}
}
