package solver;

// ConstraintLayout-solver role: the goal row being minimised.
public class GoalRow {
}
