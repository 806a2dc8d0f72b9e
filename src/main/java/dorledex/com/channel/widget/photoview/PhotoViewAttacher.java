/*
 * Takes over the ImageView's touch events and feeds them to a pinch detector and a gesture
 * detector. Both paths end in zoom or reset, which share the scale field. At 1 the view shows its
 * saved scale type; above 1 it is in MATRIX mode, with matrix holding the current transform.
 * Double tap toggles between 1x and 2x, and dragging pans only while zoomed. cleanup detaches the
 * listener and returns to the unzoomed state.
 */
package dorledex.com.channel.widget.photoview;

import android.graphics.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 为ImageView加上双指缩放、双击缩放与放大后拖动。
 * 未缩放时图片按设定的ScaleType显示；放大时改用MATRIX，以当时的显示矩阵为起点叠加缩放与平移。
 */
public class PhotoViewAttacher implements View.OnTouchListener {

    private static final float MAX_SCALE = 3f;

    private final ImageView imageView;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private final Matrix matrix = new Matrix();
    /**
     * The scale type to restore when zoom ends, kept current by setScaleType.
     */
    private ImageView.ScaleType scaleType;
    private float scale = 1f;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        scaleType = imageView.getScaleType();
        scaleDetector = new ScaleGestureDetector(imageView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                        return true;
                    }
                });
        gestureDetector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        if (scale > 1f) {
                            reset();
                        } else {
                            zoom(2f, e.getX(), e.getY());
                        }
                        return true;
                    }

                    @Override
                    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                        if (scale > 1f) {
                            matrix.postTranslate(-distanceX, -distanceY);
                            PhotoViewAttacher.this.imageView.setImageMatrix(matrix);
                        }
                        return true;
                    }
                });
        imageView.setOnTouchListener(this);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        // While zoomed the view must stay in MATRIX mode. The new type is therefore only stored,
        // and reset applies it later.
        if (scale == 1f) {
            imageView.setScaleType(scaleType);
        }
    }

    /**
     * 解除手势并恢复原显示方式
     */
    public void cleanup() {
        imageView.setOnTouchListener(null);
        reset();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 放大时由本控件处理拖动，外层ViewPager不拦截
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture at the first touch, from the zoom level at that moment.
            v.getParent().requestDisallowInterceptTouchEvent(scale > 1f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Consumes every event so both detectors see the whole gesture.
        return true;
    }

    private void zoom(float factor, float focusX, float focusY) {
        if (imageView.getDrawable() == null) {
            return;
        }
        // 缩小到原始大小时恢复原显示方式
        if (scale * factor <= 1f) {
            reset();
            return;
        }
        if (scale == 1f) {
            // Starting from the matrix the current scale type produced keeps the picture in place
            // when switching to MATRIX.
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        // Caps the total scale at MAX_SCALE. Example: at scale 2, a factor of 2 becomes 1.5,
        // giving a scale of 3.
        factor = Math.min(factor, MAX_SCALE / scale);
        scale *= factor;
        matrix.postScale(factor, factor, focusX, focusY);
        imageView.setImageMatrix(matrix);
    }

    private void reset() {
        scale = 1f;
        imageView.setScaleType(scaleType);
    }
}
