package solver;

// ConstraintLayout-solver role: a variable of the goal row with its strength per level.
public class GoalVariable {
    public final float[] strengths = new float[9];
}
