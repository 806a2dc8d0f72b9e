/*
 * Runs queued requests one at a time on a single background thread; enqueue adds to a synchronized
 * list and starts the worker if it is not running. The worker calls the head request's onProgress
 * then onComplete with its id, and removes it only afterwards, so a request stays at the head
 * while it runs. With nothing queued it sleeps, and after a long idle spell it stops and clears
 * the worker so a later enqueue makes a fresh thread.
 */
package dorledex.com.channel.net;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import dorledex.com.channel.net.message.QueuedRequest;
import dorledex.com.channel.callback.ProgressCallback;

public class TaskQueue {
	private static final TaskQueue instance = new TaskQueue();
	Thread worker = new WorkerThread();
	/**
	 * Static and volatile so the worker sees the changes that enqueue and startWorker make on
	 * other threads.
	 */
	private static volatile boolean running = false;
	private long idleTicks = 0;
	private final Long idleLimit = 1000l;
	List<QueuedRequest> pending = Collections.synchronizedList(new LinkedList<QueuedRequest>());
	
	public static TaskQueue getInstance() {
		return instance;
	}
	
	private TaskQueue() {
		
	}
	
	public synchronized void enqueue(QueuedRequest req) {
        if (req != null)
            pending.add(req);
        if (!running)
            startWorker();
    }
	
	/**
	 * A thread can be started only once, so a terminated worker is replaced before start, while a
	 * live worker is left alone.
	 */
	public synchronized void startWorker() {
        running = true;
        if (worker == null)
            worker = new WorkerThread();
        if (!worker.isAlive()) {
            if (worker.getState().equals(Thread.State.TERMINATED))
                worker = new WorkerThread();
            worker.start();
        }
    }
	
	class WorkerThread extends Thread {
		public void run() {
            try {
                while (running) {
                    if (pending == null) {
                        running = false;
                        return;
                    } else if (pending.size() > 0) {
                    	idleTicks = 0;
                    	try{
                        ProgressCallback request = pending.get(0).getRequest();
                        request.onProgress(pending.get(0).getId());
                        request.onComplete(pending.get(0).getId());
                    	} catch(Exception e) {
                    		e.printStackTrace();
                    	}
                        if (pending != null && pending.size() > 0)
                            pending.remove(0);
                        continue;
                    }
                    // Polls every 500 ms; after more than 1000 idle polls in a row, about 500 s,
                    // the worker stops.
                    sleep(500);
                    idleTicks++;
                    // stop the worker after staying idle for too long, unless a request came
                    // during the last sleep; the next enqueue starts a new worker
                    if (idleTicks > idleLimit)
                        synchronized (TaskQueue.this) {
                            if (pending.size() == 0) {
                                running = false;
                                worker = null;
                                return;
                            }
                        }
                }
            } catch (Exception e) {
            }
        }
	 }
}
