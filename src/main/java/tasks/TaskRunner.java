package tasks;

/** Something that runs tasks on an executor it holds (AppHelper.runOnExecutor); no abstract members. */
public interface TaskRunner {
}
