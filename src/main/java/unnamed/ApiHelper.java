/*
 * Declares two callbacks: storing a user type string and showing a sign-up screen.
 */
package unnamed;

public interface ApiHelper {
    void saveUserType(String userType);
    void showSignUpScreen();
}
