package unnamed;

// An int property that a tween can scale

public interface IntValue {
    /**
     * AnimatedSprite answers with its frame sequence index.
     */
    int get();
    void set(int value);
}
