/*
 * Lets a bound client reach the running ImportBillService: the binder holds the service and
 * getService returns it.
 */
package com.bravirel.creditapply.service;

import android.os.Binder;

/**
 * 页面与service的桥梁
 */

public class ImportBinder extends Binder {
	final ImportBillService service; 
	public ImportBinder(ImportBillService service) {
		 this.service = service;
	 }
    public ImportBillService getService(){
    	return  service; 
    }
}
