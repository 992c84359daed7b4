/*
 * Holds process-wide background executors and one handler thread behind a lazily created
 * singleton. Callers submit work through static helpers: executeCommon and executeCached use two
 * of the pools, and postToHandlerThread queues work on the handler thread's looper. The handler
 * thread starts on the first post rather than at construction. All pool threads come from
 * NamedThreadFactory.
 */
package com.telriren.android.http;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPoolManager {
	private static final String TAG =
			decodeString("", 63);
	private final ThreadPoolExecutor commonExecutor;
	private final ThreadPoolExecutor boundedExecutor;
	private final ThreadPoolExecutor threadPoolExecutor;
	private final HandlerThread handlerThread;
	
	/**
	 * The JVM initialises this holder once, on the first getInstance call, and that initialisation
	 * is thread-safe, so no locking is needed.
	 */
	private static class InstanceHolder {
		static final ThreadPoolManager instance;
		
		static {
			instance = new ThreadPoolManager();
		}
	}
	
	public static void executeCommon(final Runnable command) {
		getInstance().commonExecutor.execute(command);
	}
	
	public static void executeCached(final Runnable command) {
		getInstance().threadPoolExecutor.execute(command);
	}
	
	public static ThreadPoolManager getInstance() {
		return InstanceHolder.instance;
	}
	
	
	public static void postToHandlerThread(final Runnable runnable) {
		if(getInstance().handlerThread == null) {
			return;
		}
		// A HandlerThread is not alive until started, so the first post starts it.
		if(!getInstance().handlerThread.isAlive()) {
			getInstance().handlerThread.start();
		}
		// getLooper waits until the started thread has prepared its looper. Each call creates a
		// new Handler on that same looper.
		final Handler handler = new Handler(getInstance().handlerThread.getLooper());
		handler.post(runnable);
	}
	
	private ThreadPoolManager() {
		final int cpuCount = Runtime.getRuntime().availableProcessors();
		// The queue is unbounded, so it never fills, and once cpuCount threads are busy, further
		// tasks wait in it. For example, with 8 CPUs, 8 tasks run at once and the rest are queued.
		commonExecutor = new ThreadPoolExecutor(cpuCount, cpuCount + 3, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new NamedThreadFactory());
		// Allows up to 4 threads and 4 queued tasks. When all threads are busy and the queue holds
		// 4 tasks, a new submission evicts the oldest queued task.
		boundedExecutor = new ThreadPoolExecutor(2, 4, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(4), new NamedThreadFactory(), new ThreadPoolExecutor.DiscardOldestPolicy());
		// A SynchronousQueue hands each task straight to a thread, so a new thread is created
		// whenever none is idle. Threads beyond the single core thread exit after 5 seconds idle.
		threadPoolExecutor = new ThreadPoolExecutor(1, Integer.MAX_VALUE,
				5000l, TimeUnit.MILLISECONDS,
				new SynchronousQueue<Runnable>(), new NamedThreadFactory());
		handlerThread = new HandlerThread(decodeString("", 121));
	}
	
	private static String decodeString(String encoded, int key) {
		try {
			int length = encoded.length() / 2;
			char[] chars = encoded.toCharArray();
			byte[] bytes = new byte[length];
			// hex pairs to bytes
			for(int index = 0; index < length; index++) {
				int pos = index * 2;
				int high = "".indexOf(chars[pos]) << 4;
				bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
			}
			// chained XOR with the key
			byte mask = (byte) (key ^ 0x27);
			byte current = (byte) (bytes[0] ^ 0x48);
			bytes[0] = current;
			for(int index = 1; index < length; index++) {
				current = (byte) (current ^ bytes[index] ^ mask);
				bytes[index] = current;
			}
			return new String(bytes, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	public static class NamedThreadFactory implements ThreadFactory {
		/**
		 * Works like the outer decoder, but with its own constants.
		 */
		private static String decodeString(String encoded, int key) {
			try {
				int length = encoded.length() / 2;
				char[] chars = encoded.toCharArray();
				byte[] bytes = new byte[length];
				// hex pairs to bytes
				for(int index = 0; index < length; index++) {
					int pos = index * 2;
					int high = "".indexOf(chars[pos]) << 4;
					bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
				}
				// chained XOR with the key
				byte mask = (byte) (key ^ 0x54);
				byte current = (byte) (bytes[0] ^ 0x3e);
				bytes[0] = current;
				for(int index = 1; index < length; index++) {
					current = (byte) (current ^ bytes[index] ^ mask);
					bytes[index] = current;
				}
				return new String(bytes, "");
			} catch (Exception e) {
				e.printStackTrace();
				return "";
			}
		}
		
		@Override
		public Thread newThread(final Runnable runnable) {
			final Thread thread = new Thread(runnable);
			// Every thread this factory creates gets the same name.
			thread.setName(decodeString("", 109));
			return thread;
		}
	}
}
