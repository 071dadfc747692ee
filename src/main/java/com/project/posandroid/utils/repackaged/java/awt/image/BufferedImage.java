package com.project.posandroid.utils.repackaged.java.awt.image;

import android.graphics.Bitmap;

import com.project.posandroid.utils.repackaged.java.awt.Image;

public class BufferedImage extends Image {
    private Bitmap bitmap;
    public static final String TYPE_INT_ARGB = null;
    public BufferedImage(Bitmap bitmap) {
        // Copies into a mutable ARGB_8888 bitmap, so setRGB works and later pixel changes never
        // reach the caller's bitmap.
        this.bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * The type argument is never read; the bitmap is always ARGB_8888 and mutable.
     */
    public BufferedImage(int width,int height, String type) {
        bitmap = Bitmap.createBitmap(width,height,Bitmap.Config.ARGB_8888);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }

    public BufferedImage getSubimage(int x,int y,int width,int height){
        // The region must lie inside the bitmap or createBitmap throws. The result is copied again
        // by the constructor, so the subimage is independent of this one.
        Bitmap nBitmap = Bitmap.createBitmap(bitmap,x,y,width,height,null,false);
        return new BufferedImage(nBitmap);
    }

    /**
     * Returns a packed ARGB int. Coordinates outside the bitmap throw.
     */
    public int getRGB(int x,int y){
        return bitmap.getPixel(x,y);
    }

    /**
     * Needs a mutable bitmap, which both constructors provide.
     */
    public void setRGB(int x,int y,int color){
        bitmap.setPixel(x,y,color);
    }

    @Override
    public int getWidth(){
        return bitmap.getWidth();
    }

    @Override
    public int getHeight(){
        return bitmap.getHeight();
    }
}
