/*
 * Loads images into ImageViews from two soft-reference memory caches, a per-URL cache file, app
 * assets or the network. loadBitmap shows a cached image or the default at once. It then starts a
 * pool task that tries the cache file, and failing that queues a download that saves and caches
 * the image. Results come back through a Handler to the thread that started the load. The views
 * map ties each view to its latest URL, so stale results are ignored and unwanted downloads are
 * skipped. init must run first, since decoding uses the resources and options it sets.
 */
package com.common.piicmgr;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;

import cn.mellezo.ddysyy.wczt.R;

import com.common.piicmgr.parser.InputStreamParser;
import com.common.piicmgr.thread.HttpUtil;
import com.pellevo.hospital.ui.utile.FileUtil;

import java.io.File;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 加载图片工具类
 */
public class BitmapMgr {

	// 存放图片的缓存
	private static Map<String, SoftReference<Drawable>> bigCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	// 存放图片的缓存
	private static Map<String, SoftReference<Drawable>> smallCache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());

	/**
	 * Maps each view to the last URL requested for it, so late results for a reused view can be
	 * dropped. Weak keys let discarded views be collected. Synchronized, since pool threads scan it.
	 */
	static Map<ImageView, String> views = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	// 资源图片阅读器
	private static BitmapFactory.Options decodeOptions;

	/**
	 * Set only by init. Before that, asset reads fail inside getBitmapFromAssert's try block and
	 * return null.
	 */
	private static Resources resources;

	/**
	 * URLs that a getBitmapFromNet call has marked as downloading. The mark is cleared by that
	 * same call.
	 */
	private static Set<String> downloadingCache = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Gives each duplicate download a distinct file suffix. It is never reset, so suffixes keep
	 * rising.
	 */
	private static AtomicInteger atomicInteger = new AtomicInteger();
	public static Animation imgAnimation;


	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4 and drops alpha, halving the memory of decoded
	 * bitmaps.
	 */
	public static void init(Resources res){
		resources = res;
		// 资源图片阅读器
		decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
	}


	public static void loadBitmap(ImageView iv, String url, int defID){
		// A defID of 0 becomes default_head here. The five-argument overload would treat 0 as "no
		// placeholder" and leave the view unchanged.
		int defIDNew = defID == 0 ? R.drawable.default_head : defID;
		loadBitmap(iv, url, defIDNew, false, false);
	}


	public static void loadBigBitmap(ImageView iv, String url, int defID){
		// Loads into the large-image memory cache, and any download runs on
		// BigImageThreadExecutor.
		int defIDNew = defID == 0 ? R.drawable.default_head : defID;
		loadBitmap(iv, url, defIDNew, false, true);
	}


	public static void loadSmallBitmap(ImageView iv, String url, int defID){
		// Uses smallCache, so the same URL can be cached separately for small views.
		int defIDNew = defID == 0 ? R.drawable.default_head : defID;
		loadBitmap(iv, url, defIDNew, true, false);
	}


	/**
	 * Only the memory caches are cleared. The cache file stays, so the next load reads it from
	 * disk.
	 */
	public static void removeUrl(String url){
		smallCache.remove(url);
		bigCache.remove(url);
	}


	/**
	 *调用此方法,先从缓冲中读,不在缓冲中读由短→长时间中读,(短(url),长(path))
	 * */
	public static void loadBitmap(final ImageView iv,  final String url, final int defID, final boolean isSmallIv, final boolean isBigPic){
		Drawable drawable = null;
		if (TextUtils.isEmpty(url)){
			// The view no longer wants an earlier URL, so its late result is dropped.
			views.remove(iv);
			setImage(iv, drawable, defID, isSmallIv);
			return;
		}
		// Recorded before loading starts so that the callback and the download check see the
		// newest URL for this view.
		views.put(iv, url);
		ImageCallback cb = new ImageCallback() {
			@Override
			public void onLoad(Drawable drawable, String url) {
				if (drawable == null) {
					return;
				}
				String oldurl = views.get(iv);
				// Example: a recycled list row first asks for A, then for B. A's late result finds
				// B in views and is dropped.
				if(!TextUtils.isEmpty(oldurl) && oldurl.equals(url)){
					setImage(iv, drawable, defID, isSmallIv);
				}
			}
		};
		drawable = load(url, cb, isSmallIv, isBigPic);
		// A cache miss returns null, so the default image shows until the callback replaces it.
		setImage(iv, drawable, defID, isSmallIv);

	}

	/**
	 * Returns a live memory-cached drawable at once. On a miss it returns null and loads in the
	 * background. The no-argument Handler binds to the caller's Looper, so the caller needs one.
	 */
	private static Drawable load(final String url, final ImageCallback callback, final boolean isSmallIv, final boolean isBigPic) {
		if (url == null) {
			return null;
		}
		Drawable drawable = null;
		SoftReference<Drawable> ref = null;
		if(isSmallIv){
			ref = smallCache.get(url);
		}else{
			ref = bigCache.get(url);
		}
		// 先从缓存中获取
		if (ref != null) {
			// A soft reference cleared by the garbage collector yields null and counts as a miss.
			drawable = ref.get();
		}
		// 缓存中为空再获取资源或网络数据
		if (drawable == null) {

			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					callback.onLoad((Drawable) message.obj, url);
				}
			};

			// 异步获取
			SmallImageThreadPool.getInstance().execute(new PriorityRunnable() {
				@Override
				public void run() {
					// 从文件中获取
					Drawable drawableFile = getBitmapFromFile(url, isSmallIv);
					if (drawableFile == null) {
						// 网络获取前，判断集合中是否存在
						ImageThreadExecutor executor;
						// Big images download on their own executor, so they do not hold up small
						// ones in SmallImageThreadPool.
						if (isBigPic) {
							executor = BigImageThreadExecutor.getInstance();
						} else {
							executor = SmallImageThreadPool.getInstance();
						}
						executor.execute(new PriorityRunnable() {

							@Override
							public void run() {
								// 从网络上获取
								if (views.containsValue(url)) {
									Drawable drawableNet = getBitmapFromNet(url, isSmallIv);
									Message msg = Message.obtain();
									msg.obj = drawableNet;
									// A null result is still posted. onLoad ignores it and the
									// default image stays.
									handler.sendMessage(msg);
								}
							}
						});
					} else {
						// 文件中获取的不为空，则发送
						Message msg = Message.obtain();

						msg.obj = drawableFile;
						handler.sendMessage(msg);
					}
				}
			});
		}
		return drawable;
	}


	private static void putCache(boolean isSmallIv, String url, Drawable drawable){
		if(drawable != null){
			if(!isSmallIv){
				bigCache.put(url, new SoftReference<Drawable>(drawable));
			}else{
				smallCache.put(url, new SoftReference<Drawable>(drawable));
			}
		}
	}


	/**
	 * With no drawable and defID 0, nothing changes. A drawable without a positive intrinsic size
	 * (a ColorDrawable reports -1) is also ignored.
	 */
	private static void setImage(ImageView iv, Drawable drawable, int defID, boolean isBG){
		if(drawable == null && defID != 0){
			iv.setImageResource(defID);
			return;
		}
		if(drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0){
			Bitmap bit = ImageUtils.drawableToBitmap(drawable);
			iv.setImageBitmap(bit);
			return;
		}
	}


	/**
	 * 根据链接获取文件缓存
	 * @param url
	 * @return
	 */
	public static Drawable getBitmapFromFile(String url, boolean isSmallIv){
		String imagePath = FileUtil.getImageCacheFileName(url);
		Drawable drawable = getBitmapFromCachePath(imagePath);
		// A successful file read also fills the memory cache chosen by isSmallIv.
		putCache(isSmallIv, url, drawable);
		return drawable;
	}


	/**
	 * Unlike the two-argument form, this leaves the memory caches untouched.
	 */
	public static Drawable getBitmapFromFile(String url){
		String imagePath = FileUtil.getImageCacheFileName(url);
		return getBitmapFromCachePath(imagePath);
	}


	/**
	 * Blocks on disk or network I/O, so it belongs off the UI thread. It returns true when an
	 * image is in memory or could be loaded.
	 */
	public static boolean loadBitmapToCache(String url, boolean isSmallIv){
		if (url == null) {
			return false;
		}

		Drawable drawable = null;
		// 从cache中获取
		if(isSmallIv){
			drawable = smallCache.get(url) == null ? null : smallCache.get(url).get();
		}else{
			drawable = bigCache.get(url) == null ? null : bigCache.get(url).get();
		}
		if (drawable == null) {
			// 从本地文件中获取
			if (!url.startsWith("http")) {
				drawable = BitmapMgr.getBitmapFromAssert(url, false);
			} else {
				drawable = BitmapMgr.getBitmapFromFile(url, isSmallIv);
				// 从网上获取
				if (drawable == null) {
					drawable = getBitmapFromNet(url, isSmallIv);
				}
			}
		}
		return drawable != null;
	}

	public static Drawable getBitmapFromAssert(String fileName, boolean isSmallIv) {
		InputStream input = null;
		// 返回值
		Drawable drawable = null;

		try {
			// 获取输入流
			input = resources.getAssets().open(fileName);
			drawable = new BitmapDrawable(resources,
					BitmapFactory.decodeStream(input, null, decodeOptions));
			putCache(isSmallIv, fileName, drawable);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (Exception e) {
			}
		}
		return drawable;
	}

	/**
	 * 从网络获取数据
	 * @param url	图片链接
	 * @param isSmallIv	是否放入小图缓存
	 * @return
	 */
	public static Drawable getBitmapFromNet(final String url, final boolean isSmallIv){

		Drawable drawable = null;

		final String cachePath;

		// A second download of a URL already in progress writes to the cache path plus a counter
		// suffix (1, 2, ...), so two writers never share one file. Marking is one atomic add.
		final boolean isMarked = downloadingCache.add(url);
		if (!isMarked) {
			// Example: one call marks U and writes path P. A concurrent call for U finds the mark,
			// so the counter goes 0→1 and it writes "P1".
			cachePath = FileUtil.getImageCacheFileName(url) + atomicInteger.incrementAndGet();
		} else {
			cachePath = FileUtil.getImageCacheFileName(url);
		}

		// The file is checked first because an earlier download may already have saved it.
		drawable = getBitmapFromFile(url, isSmallIv);
		if (drawable == null) {
			drawable = HttpUtil.get(url, new InputStreamParser<Drawable>() {
				@Override
				public Drawable parser(InputStream inputStream) {
					try {
						Bitmap bm = BitmapFactory.decodeStream(inputStream, null, decodeOptions);
						// The flag depends on "png" appearing anywhere in the URL, including its
						// query string.
						if (url.contains("png")){
							FileUtil.Bitmap2PNG(bm, cachePath, true);
						} else {
							FileUtil.Bitmap2PNG(bm, cachePath, false);
						}
						return new BitmapDrawable(resources, bm);
					} catch (Exception e){
						e.printStackTrace();
					}
					return null;
				}
			});
			putCache(isSmallIv, url, drawable);
		}
		// The download that set the in-progress mark clears it, whether it found the file, fetched
		// and decoded the image, or failed.
		if (isMarked) {
			downloadingCache.remove(url);
		}
		return drawable;
	}

	private static Drawable getBitmapFromCachePath(String imagePath){
		// 读取缓存中的图片
		Drawable drawable = null;
		File file = new File(imagePath);
		if (file.exists() && file.isFile()) {
			drawable = Drawable.createFromPath(file.getPath());
			if (drawable == null) {
				// An undecodable file is deleted so later loads fetch the image again instead of
				// failing on the file each time.
				file.delete();
			}
		}
		return drawable;
	}

	// 显示图片
	public static void loadBitmapSync(final ImageView iv, final String url, final int defID) {
		if (TextUtils.isEmpty(url)){
			return;
		}
		Drawable drawable = loadSync(iv, url);
		if(drawable != null){
			setImage(iv, drawable, defID, false);
		}
	}

	/**
	 * Reads only bigCache, and does file and asset reads on the calling thread. Only the network
	 * fetch goes to the pool, without checking views first.
	 */
	private static Drawable loadSync(final ImageView iv, final String url) {
		if (url == null) {
			return null;
		}
		Drawable drawable = null;
		views.put(iv, url);
		final ImageCallback callback = new ImageCallback() {
			@Override
			public void onLoad(Drawable drawable, String url) {
				if (drawable == null) {
					return;
				}
				String oldurl = views.get(iv);
				if (!TextUtils.isEmpty(oldurl) && oldurl.equals(url)) {
					setImage(iv, drawable, 0, false);
				}
			}
		};
		SoftReference<Drawable> ref = bigCache.get(url);

		// 先从缓存中获取
		if (ref != null) {
			drawable = ref.get();
		}
		// 缓存中为空再获取资源或网络数据
		if (drawable == null) {

			final Handler handler = new Handler() {
				@Override
				public void handleMessage(Message message) {
					callback.onLoad((Drawable) message.obj, url);
				}
			};

			// 从本地文件中获取
			if (!url.startsWith("http")) {
				drawable = BitmapMgr.getBitmapFromAssert(url, false);
			} else {
				// 从文件中获取
				drawable = getBitmapFromFile(url, false);
				if (drawable == null) {
					// 异步获取
					SmallImageThreadPool.getInstance().execute(new PriorityRunnable() {
						@Override
						public void run() {
							// 从网络上获取
							Drawable drawable = getBitmapFromNet(url, false);
							Message msg = Message.obtain();
							msg.obj = drawable;
							handler.sendMessage(msg);
						}
					});
				}
			}
		}
		return drawable;
	}


	/**
	 * Called on the Handler's thread, and the drawable may be null when loading failed.
	 */
	interface ImageCallback {
		public void onLoad(Drawable drawable, String url);
	}
}
