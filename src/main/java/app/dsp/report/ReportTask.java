/*
 * Holds a report item for a thread whose run calls connect and then loops until finished is set;
 * finished is volatile so a write from another thread ends the loop.
 */
package app.dsp.report;

import android.util.Log;

import com.sjm.sjmdsp.adCore.report.SjmDspReportItem;

public class ReportTask extends Thread {

	public SjmDspReportItem reportItem;
	public int retryTimes = 2;
	public volatile boolean finished;
	
	public ReportTask(SjmDspReportItem dspReportItem) {
		this.reportItem = dspReportItem;
	}
	
	public void connect() {
		
	}
	
	@Override
	public void run() {
        Log.i(Thread.currentThread().getName(), "----Start to connect:" );
    	try {
			connect();
			// 忙等，直到 finished 被置位
			for (;;) {
				if (!finished) {
					continue;
				} else {
					break;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
