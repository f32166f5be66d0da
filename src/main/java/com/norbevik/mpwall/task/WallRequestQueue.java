/*
 * A process-wide queue of pending WallRequests, which executeAll runs in insertion order. All list
 * changes happen under one lock, so an enqueue from another thread waits while a drain is running.
 */
package com.norbevik.mpwall.task;

import java.util.ArrayList;

public class WallRequestQueue {
	private static WallRequestQueue instance = null;
	private Object lock = new Object();
	private ArrayList<WallRequest> requests = new ArrayList<WallRequest>();

	public static final synchronized WallRequestQueue getInstance() {
		if (instance == null) {
			instance = new WallRequestQueue();
		}
		return instance;
	}

	public void enqueue(WallRequest request) {
		if (request == null)
			return;
		synchronized (lock) {
			// A request whose action is already queued is dropped, and the earlier request's param
			// is kept.
			if (containsRequest(request)) {
				return;
			}
			requests.add(request);
		}
	}

	public void executeAll() {
		synchronized (lock) {
			// the head is removed after each run, so the index stays at 0
			int i = 0;
			// size is re-read on each pass, so a request enqueued on the same thread by a running
			// request also runs in this drain, because the lock is reentrant.
			while (i < requests.size()) {
				requests.get(i).execute();
				requests.remove(i);
			}
		}
	}

	public int size() {
		return requests.size();
	}

	private Boolean containsRequest(WallRequest request) {
		for (WallRequest eRequest : this.requests) {
			if (eRequest.matches(request)) {
				return true;
			}
		}
		return false;
	}
}
