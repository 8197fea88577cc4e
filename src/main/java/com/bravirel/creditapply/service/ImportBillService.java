/*
 * Runs a mailbox bill import as a started and bound Service driven by intent actions. The
 * import-email action logs in through MailLoginTask and starts a ProgressTimer. The update-email
 * action walks a list of saved mailboxes one at a time, starting a TokenTask and then a poll
 * thread for each token. Verify-code submits a code and resumes polling, and cancel resets
 * everything. The binder, handler, login callback and timer each receive the service itself, and
 * the running flag gates new imports.
 */
package com.bravirel.creditapply.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.bravirel.creditapply.R;
import com.bravirel.creditapply.database.EmailTable;
import com.bravirel.creditapply.domain.Email;
import com.bravirel.creditapply.domain.ImportState;
import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.log.Logger;
import com.bravirel.creditapply.sync.BillCardSyncTask;
import com.bravirel.creditapply.sync.MailLoginTask;
import com.bravirel.creditapply.sync.TokenTask;
import com.bravirel.creditapply.sync.VerifyCodeTask;
import com.bravirel.creditapply.util.StringUtil;

import java.util.ArrayList;

public class ImportBillService extends Service {

	private IBinder binder = new ImportBinder(this);
	EmailTable emailStore;

	public static final String ACTION_IMPORT_EMAIL = "import_email";
	public static final String ACTION_CANCEL_IMPORT = "cancel_import";
	public static final String ACTION_SEND_VERIFY_CODE = "send_verify_code";
	public static final String ACTION_UPDATE_EMAIL = "update_email";
	String lastAction = ACTION_CANCEL_IMPORT;
	int stage;

	int progress;
	/**
	 * state is compared with STATE_PARSE_BILLS_FINISHED (8) and with 2 in advanceProgress; the
	 * import and update actions set it back to 0.
	 */
	int state = 0;
	public final static int STATE_PARSE_BILLS_FINISHED = 8;
	public final static int TIME_OUT_SECOND = 5 * 60;
	/**
	 * Volatile so that a change made on another thread is seen at once; it starts at 5 × 60 = 300
	 * seconds.
	 */
	public volatile int timeoutSeconds = TIME_OUT_SECOND;
	private boolean running;
	private String statusText;
	private ImportSearchThread pollThread;
	Handler handler = new ImportBillHandler(this);

	/**
	 * Created in initState during onCreate; after that, every read or change happens inside a
	 * method synchronized on the service.
	 */
	private ArrayList<ImportListener> listeners;

	/**
	 * Passes the current progress and status text to each listener's onError; advanceProgress
	 * calls this for every step below 100.
	 */
	private synchronized void notifyProgress(int progress, String msg) {
		for (ImportListener observer : listeners) {
			observer.onError(progress, msg);
		}
	}

	/**
	 * Passes the next state to every listener's onStateError and then clears running. This lets a
	 * pending delayedPolling skip its poll and lets a new import action start.
	 */
	synchronized void notifyState(ImportState nextState, String msg) {
		Logger.debug("observer size is " + listeners.size());
		for (ImportListener observer : listeners) {
			observer.onStateError(nextState, msg);
		}
		running = false;
	}

	synchronized void notifyVerifyCode(String error) {
		StatEventData.statTrack("Import_Error_Picture");
		for (ImportListener observer : listeners) {
			observer.onSuccess(error);
		}
	}

	synchronized void notifyResult(String captcha, String message) {
		for (ImportListener observer : listeners) {

			observer.onVerifyCode(captcha, message);

		}
	}

	String currentEmail;
	String password;
	private String duliPassword;
	MailLoginTask loginTask;
	TokenTask fetchTask;
	private BillCardSyncTask listTask;
	ProgressTimer waitTask;
	public boolean importCancelled;

	/**
	 * Starts the mail login task and the progress timer.
	 * 
	 * @param username
	 * @param password
	 */
	private void startLogin(String username, String password, String duliPwd) {

		// Both credentials must be non-empty, and a login already held in loginTask blocks a
		// second one until reset clears it.
		if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password)) {
			if (loginTask == null) {
				ImportLoginCallback callback = new ImportLoginCallback(this);
				loginTask = new MailLoginTask(username, password, duliPwd, callback);
				loginTask.start();
				running = true;
				if (waitTask != null) {
					waitTask.setStopped(true);
					waitTask = null;
				}
				waitTask = new ProgressTimer(this);
				waitTask.start();
			}
		}
	}

	/**
	 * Starts syncing the bill cards of the given emails.
	 */
	void startEmailFetch(ArrayList<Email> emails) {

		// Only one BillCardSyncTask exists at a time, and a null or empty list starts nothing.
		if (listTask == null && emails != null && emails.size() > 0) {
			listTask = new BillCardSyncTask(getApplicationContext(), handler,
					emails);
			listTask.start();
		}
	}

	/**
	 * Stops polling, marks the fetch, wait and list tasks cancelled or stopped, and nulls every
	 * task reference. The null checks in startLogin, startEmailFetch, importNextEmail and
	 * startPolling then allow new tasks. clearProgress also zeroes progress.
	 */
	void reset(boolean clearProgress) {
		lastAction = ACTION_CANCEL_IMPORT;
		running = false;
		stopPolling();
		loginTask = null;

		if (fetchTask != null) {

			fetchTask.setCancelled(true);
		}
		fetchTask = null;
		if (waitTask != null && !waitTask.getStopped()) {

			waitTask.setStopped(true);
		}
		waitTask = null;
		if (listTask != null && !listTask.isCancelled()) {
			listTask.setCancelled(true);

		}
		listTask = null;
		stage = 0;
		if (clearProgress) {
			progress = 0;
		}
	}

	/**
	 * Stops the poll thread; the next startPolling makes a new one for its token.
	 */
	void stopPolling() {
		if (pollThread != null) {
			// interrupt is sent as well as cancel, so a thread blocked in a sleep or wait is
			// woken.
			pollThread.interrupt();
			pollThread.cancel();
			pollThread = null;
		}
	}

	/**
	 * Start search thread
	 * 
	 * 
	 * @param token
	 *            mail id
	 */
	void startPolling(String token) {
		// An existing thread is reused even when the token differs, and one that is already alive
		// is not started again.
		if (pollThread == null) {
			pollThread = new ImportSearchThread(this, handler, token);
		}
		if (!pollThread.isAlive()) {
			pollThread.start();
		}
	}

	ArrayList<Email> emails;

	int emailCursor;

	/**
	 * 导入完成
	 */
	final synchronized void notifyFinished() {
		// Tells every listener through onStart; advanceProgress calls this when progress reaches
		// 100 in state 8.
		for (ImportListener observer : listeners) {
			observer.onStart();
		}
	}

	/**
	 * Advances the import progress by one step.
	 */
	final void advanceProgress() {
		System.out.println("mCurrentState:" + state);
		// Progress holds at 28 until state passes 2. With state 1, a call at 27 moves to 28 and
		// notifies, and every later call returns at once.
		if (progress == 28 && state <= 2)
			return;

		if (progress < 100) {
			progress++;
		}
		System.out.println("mProgress::" + progress + "   mCurrentState:"
				+ state);
		// At 100, nothing is sent unless state is 8; then the ProgressTimer is stopped and
		// listeners are told the import finished. For example, 99 in state 8 steps to 100 and
		// finishes in the same call.
		if (progress < 100)
			notifyProgress(progress, statusText);
		else if (progress >= 100 && state == STATE_PARSE_BILLS_FINISHED) {
			if (waitTask != null && !waitTask.getStopped()) {

				waitTask.setStopped(true);
				waitTask = null;
			}
			System.out.println("finish");
			notifyFinished();
		}
	}

	/**
	 * Runs from onCreate, so listeners and emailStore exist before any binder call or start
	 * command is handled.
	 */
	private void initState() {
		running = false;
		emailStore = new EmailTable(getApplicationContext());
		stage = 0;
		progress = 0;
		statusText = getString(R.string.mail_state_ord);
		listeners = new ArrayList<ImportListener>();
	}

	/** Starts polling for the current token, posted 1 s after its token or code task starts. */
	private final Runnable delayedPolling = new Runnable() {
		@Override
		public void run() {
			// running and token are both read when the post fires, so a reset within the 1 s gap
			// cancels polling, and a newer token is used if one was set.
			if (running) {
				startPolling(token);
			}
		}
	};

	final void importNextEmail() {
		// Nothing starts when the list is missing or used up, or while fetchTask is still set,
		// which keeps at most one TokenTask alive.
		if (emails == null || emails.size() <= emailCursor || fetchTask != null) {
			return;
		}
		// The previous mailbox's sync has ended (message 8), so this one gets its own.
		listTask = null;
		currentEmail = emails.get(emailCursor).name;
		token = emails.get(emailCursor).token;
		// A failure while creating or starting the task is only printed; polling is still posted
		// and the cursor still moves.
		try {
			fetchTask = null;
			fetchTask = new TokenTask(handler, token);
			fetchTask.start();
		} catch (Exception e1) {
			e1.printStackTrace();

		}
		// Polling begins 1 s after the token task starts, without holding the main thread, unless
		// a reset has stopped the import by then.
		handler.postDelayed(delayedPolling, 1000);
		running = true;

		// The cursor moves once polling is posted, so the next call handles the next email.
		emailCursor++;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * Synchronized with the notify methods, so a listener added or removed during a notification
	 * waits until that notification finishes.
	 */
	public synchronized void addListener(ImportListener listener) {
		listeners.add(listener);
	}

	public void setImportListener(ImportListener listener) {
		addListener(listener);
	}

	public synchronized void removeListener(ImportListener listener) {
		listeners.remove(listener);
	}

	public boolean isRunning() {
		return running;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		initState();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	String token;

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent can be null when the system restarts this START_STICKY service, so it is
		// checked first.
		if (intent != null) {
			String action = intent.getAction();

			Logger.debug("action is " + action);
			if (!StringUtil.isEmpty(action)) {
				if (action.equals(ACTION_IMPORT_EMAIL)) {
					lastAction = ACTION_IMPORT_EMAIL;
					// A new login starts only when no import is running; stage is set to -1 and
					// progress to 0 for it.
					if (!running) {
						state = 0;
						importCancelled = false;
						currentEmail = intent
								.getStringExtra("email");
						password = intent
								.getStringExtra("password");
						duliPassword = intent
								.getStringExtra("duli_password");

						stage = -1;
						progress = 0;
						startLogin(currentEmail, password, duliPassword);
					}
				} else if (action.equals(ACTION_CANCEL_IMPORT)) {
					// Cancelling drops every task and the progress but keeps token, so a later
					// verify-code action can still use it.
					reset(true);
					System.out.println("命令：：：ACTION_CANCEL_IMPORT：：" + progress);
				} else if (action.equals(ACTION_SEND_VERIFY_CODE)) {
					String code = intent
							.getStringExtra("verify_code");
					// Needs the token from an earlier email import. The poll thread is reused or
					// created, then started 1 s later from the handler unless a reset came first.
					if (token != null && code != null) {
						new VerifyCodeTask(token, code).start();

						if (pollThread == null)
							pollThread = new ImportSearchThread(this, handler,
									token);
						handler.postDelayed(delayedPolling, 1000);
						running = true;
					}
				} else if (action.equals(ACTION_UPDATE_EMAIL)) {
					// state, importCancelled and lastAction change even while an import runs. The
					// list walk starts only when nothing is running and the list is non-empty,
					// from cursor 0.
					state = 0;
					importCancelled = false;
					lastAction = ACTION_UPDATE_EMAIL;
					emails = intent
							.getParcelableArrayListExtra("email");
					if (emails != null && emails.size() > 0 && !running) {
						progress = 0;
						emailCursor = 0;
						importNextEmail();
					}
				}
			}

		}
		return START_STICKY;
	}

}
