package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Tween processor
 * Performs operations on sequential frame counts.
 */
public final class TweenManager {

    // Initialization
    private static final TweenManager instance = new TweenManager();
    /**
     * Keyed by Tween.name. Registering a second tween with the same name replaces the first.
     */
    private Hashtable byName      = new Hashtable();  // Lookup by name
    private Hashtable hidden      = new Hashtable();  // Paused tweens
    
    /**
     * seekTo wraps times above this value. It must be nonzero whenever a time greater than it is
     * passed.
     */
    private int cycleLength=1;        // Maximum frame number to consider
    private int elapsed=0;            // Last evaluated frame number
    private boolean active=true;      // Paused/running state
 
    // Singleton interface
    public static TweenManager getInstance() { return instance; }
    private TweenManager() { }

    /**
     * Determine the last processed frame number
     * @return the last frame count
     */
    public final int getElapsed() { return elapsed; }

    /**
     * Adjust the frame cycle loop length
     * @param cycleLength the new length
     */
    public final void setCycleLength(int cycleLength) { 
        this.cycleLength = cycleLength; 
    }
    
    /**
     * Activate a tween
     * @param tween the Tween to add
     */
    public final void register(Tween tween) {
        // A tween registered while suspended lands in byName but does not run until resume. On
        // resume, a hidden tween with the same name overwrites it.
        byName.put(tween.name, tween); 
    }
    
    /**
     * Retrieve a named tween
     * @param name the name of the tween to find
     * @return the found tween
     */
    public final Tween find(String name) {
        return (Tween)byName.get(name);
    }
    
    /**
     * Pause current tweens
     */
    public final void suspend() {
        // Moves every tween into hidden and leaves byName empty, so find returns null until
        // resume.
        active = false;
        Enumeration keys = byName.keys();
        
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            hidden.put(key, byName.get(key));
        }
        byName.clear();
    }
    
    /**
     * Resume hidden tweens
     */
    public final void resume() {        
        // Hidden tweens overwrite same-named entries in byName.
        Enumeration keys = hidden.keys();
        
        while (keys.hasMoreElements()) {
            String key = (String)keys.nextElement();
            byName.put(key, hidden.get(key));
        }
        hidden.clear();
        active = true;
    }
    
    /**
     * Remove all tweens.
     */
    public final void clear() {
        // Clears only byName. Tweens held in hidden come back on the next resume.
        byName.clear();
    }
    
    /**
     * Evaluates editing actions based on tween data for one time step.
     * Looping tweens wrap around; tweens reaching their end frame are finished.
     * @param time the nth frame to process
     */
    public final void seekTo(int time) {        
        String targetName;
        
        // Never run paused tweens
        if (!active) return;
        
        // Example: cycleLength 100 and time 250 give 50. A time equal to cycleLength is not
        // wrapped.
        if (time > cycleLength)
            time = time % cycleLength;
        
        Enumeration tweens = byName.elements();
        
        while (tweens.hasMoreElements()) {
            
            Tween current = (Tween)tweens.nextElement();
            
            // Skip inactive ones
            if (!current.active) continue;
            
            // Relative to tween range
            int rel = time - current.startFrame;
            // Most cases divide by total, so endFrame must be greater than startFrame. Case 5 also
            // divides by total - 1, so it needs a total of at least 2.
            int total = current.endFrame - current.startFrame;
            
            // Looping tweens wrap around after their period
            if (current.loopMode == 1) {
                // A looping tween is skipped at and before its startFrame. Example: total 20 and
                // period 10 turn rel 45 into 15. Values from 20 to 29 lie past the end.
                if (rel > 0) {
                    rel = rel % (total + current.period);
                } else continue;
            }
           
            // End frame reached since the last call; looping tweens do not end
            else if (elapsed <= current.endFrame && 
                time >= current.endFrame) {
               
                current.finish();
                // Final values are computed one step short of the end. With total 10, the
                // interpolation stops at 9/10.
                rel = total - 1;
            
            } else if (rel < 0) continue;
            
            // Adjust properties based on selected operation
            switch (current.kind) {
                
                case 0:                   // Scale the target's value
                    IntValue prop = current.target;  
                    // Resets to the stored base value first, so scaling never compounds. Example:
                    // value 200, rel 5, total 20 gives 50.
                    prop.set(current.value);        // Restore
                    prop.set(prop.get() * rel/total);
                    
                    break;
                    
                case 1:                   // Move in a straight line
                    int sx = current.args[0];
                    int sy = current.args[1];
                    int ex = current.args[2];
                    int ey = current.args[3];
                    
                    // Multiplies before dividing to keep integer precision. Example: sx 0, ex 100,
                    // rel 5, total 20 gives 25.
                    int tx = sx + rel * (ex - sx)/total;
                    int ty = sy + rel * (ey - sy)/total;
                    
                    // A null target means the tween drives the layer instead.
                    if (current.target != null) { 
                        current.target.setPosition(tx, ty);
                    } else  current.layer.setPosition(tx, ty);                   
                    
                    break;
                    
                case 2:                   // Orbit
                    
                    // Circular movement by sine and cosine
                    int ox = current.args[0];
                    int oy = current.args[1];
                    int cx = FixedMath.toFixed(current.args[2]);
                    int cy = FixedMath.toFixed(current.args[3]);
                    int orient = FixedMath.wrap(FixedMath.toFixed(current.args[4]));
                    int w = FixedMath.toFixed(current.args[5]);  // Axes
                    int h = FixedMath.toFixed(current.args[6]);
                    
                    // args 0 and 1 set the angle rate, 2 and 3 the centre, 4 the orientation, and
                    // 5 and 6 the axes. The angle is rel * (oy - ox) / (ox + total) in fixed
                    // point, wrapped.
                    int adjustment = FixedMath.toFixed(rel * (oy - ox));
                    int divisor    = FixedMath.toFixed(ox + total);
                    int rotate     = FixedMath.wrap(FixedMath.divide(adjustment, divisor));
                    
                    tx = FixedMath.round( cx + 
                            (FixedMath.multiply(FixedMath.multiply(w , FixedMath.sin(rotate)), FixedMath.sin(orient)) - 
                             FixedMath.multiply(FixedMath.multiply(h , FixedMath.cos(rotate)), FixedMath.cos(orient)))
                    );
                    ty = FixedMath.round((cy
                            - FixedMath.multiply(FixedMath.multiply(w , FixedMath.sin(rotate)), FixedMath.cos(orient))
                            - FixedMath.multiply(FixedMath.multiply(h , FixedMath.cos(rotate)), FixedMath.sin(orient))
                            ));
                    
                    if (current.target != null) { 
                        current.target.setPosition(tx, ty);
                    } else current.layer.setPosition(tx, ty);
                    
                    break;
                        
                case 3:                   // Offset image, loaded by name
                    targetName = current.target.getImageName();  
                    int scale = current.args[0] + rel * (current.args[1] - current.args[0])/total;
                    // Replaces the cached image stored under the target's name, so every user of
                    // that name sees the offset result.
                    ImageCache.getInstance().put(targetName, ImageOps.offset(current.imageName, scale));
                    
                    break;
                    
                case 4:                   // Offset image from the cache
                    int startShift = current.args[0];
                    int endShift = current.args[1];
                    scale = startShift + rel * (endShift - startShift)/total;
                    // Reads the source image from the cache by imageName. If that is the target's
                    // own name, each call offsets the previous result again.
                    ImageCache.getInstance().put(
                            current.target.getImageName(), 
                            ImageOps.offset(ImageCache.getInstance().getImage(current.imageName), scale)
                    );
                    
                    break;
                    
                case 5:                   // Color blend
                    int srcColor = current.args[0];
                    int destColor = current.args[1];

                    // Weight for srcColor, from total at rel 0 down to 0 at rel total - 1.
                    // Example: total 11 and rel 5 give 11 * 5 / 10 = 5.
                    int weight = total * (total-rel-1)/(total-1);
                    int color = ScoreRecord.blend(srcColor, destColor, weight, total);

                    current.graphics.setColor(color);
                    break;
                    
                case 6:                   // Pulse
                    // Adjust all axes simultaneously around the current position
                    int px = current.args[0];
                    int py = current.args[1];
                    
                    if (current.target != null) {
                        // The shift applies to the product, giving 2 * rel * px / total - px,
                        // which runs from -px to +px. It is added to the current position on every
                        // call, so moves accumulate. Example: px 4, rel 2, total 8 gives -2.
                        tx = (rel * px << 1)/total + current.target.getX() - px;
                        ty = (rel * py << 1)/total + current.target.getY() - py;

                        current.target.setPosition(tx, ty);
                    } else {
                        tx = (rel * px << 1)/total + current.layer.getX() - px;
                        ty = (rel * py << 1)/total + current.layer.getY() - py;

                        current.layer.setPosition(tx, ty);
                    }                    
                    
                    break;
                    
                case 7:                   // Image slice
                    sx = current.args[0];
                    sy = current.args[1];
                    ex = current.args[2];
                    ey = current.args[3];
                    
                    tx = sx + rel * (ex - sx)/total;
                    ty = sy + rel * (ey - sy)/total;
                    
                    // Slices into the target's image name, then resizes the target to the new
                    // image.
                    ImageCache.getInstance().put(current.target.getImageName(), ImageOps.slice(
                            ImageCache.getInstance().getImage(current.imageName), tx, ty, true));
                                            
                    // Update the target to the new image size
                    current.target.setImage(current.target.getImageName(),
                            ImageCache.getInstance().getImage(current.target.getImageName()).getWidth(),        
                            ImageCache.getInstance().getImage(current.target.getImageName()).getHeight());       
                    
                    break;
                    
                case 8:                   // Clip area
                    sx = current.args[0];
                    sy = current.args[1];
                    int sw = current.args[2];
                    int sh = current.args[3];
                    
                    ex = current.args[4];
                    ey = current.args[5];
                    int ew = current.args[6];
                    int eh = current.args[7];
                    
                    tx = sx + rel * (ex - sx)/total;
                    ty = sy + rel * (ey - sy)/total;
                    int tw = sw + rel * (ew - sw)/total;
                    int th = sh + rel * (eh - sh)/total;
                    
                    // Clip areas applied to graphics context, not to sprite or tiled layer
                    current.graphics.setClip(tx, ty, tw, th);
                    break;
                    
                case 9:                   // Visibility
                    boolean flag = current.args[0] != 0;
                    
                    // Invert the flag past the end
                    if (rel >= total) {
                        flag = !flag;
                    }
                    
                    if (current.target != null) { 
                        current.target.setVisible(flag);
                    } else current.layer.setVisible(flag);
                    
                    break;
                
            }
        }
        
        // Stores the time after wrapping. The end check on the next call uses it.
        elapsed = time;
    }
}
