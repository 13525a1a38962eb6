package ui;

/**
 * Marks the activities that take the user through a login (the login return and the Custom Tab
 * login), so they can be told apart from content screens.
 */
public interface LoginHost {
}
