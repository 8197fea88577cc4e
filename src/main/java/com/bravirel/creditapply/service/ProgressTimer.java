/*
 * Thread that keeps posting code 1 to the service handler so progress advances, until another
 * thread calls setStopped(true) on the volatile flag.
 */
package com.bravirel.creditapply.service;

/**
 * 进度条更新thread
 */
class ProgressTimer extends Thread {
	final ImportBillService service; 
	ProgressTimer(ImportBillService service) {
		 this.service = service;
	 }
	 private volatile boolean stopped;

	 public void setStopped(boolean stopped) {
		 this.stopped = stopped;
	 }
	 
     public boolean getStopped(){
    	 return stopped;
     }
	 @Override
	 public void run(){
		 while(!stopped){
			 System.out.println("-----------------0");
			 service.handler.sendEmptyMessage(1);
			 try {
				 // Thread.sleep counts milliseconds, so the timeoutSeconds value of 30 set by the
				 // handler gives a tick about every 30 ms; an interrupt is printed and the loop
				 // goes on.
				 sleep(service.timeoutSeconds);
			 } catch ( InterruptedException e ) {  
				 e.printStackTrace();
			 }
		 }
	 }
 }
