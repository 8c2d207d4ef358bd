package unnamed;

// Marks the slider (SliderManager) and its no-op stand-in (PlaceholderWidget).
public interface SliderWidget {
}
