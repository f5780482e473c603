package unnamed;

// An entry of a CycleOption's item table

public class Option {
}
