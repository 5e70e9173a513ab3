package vAdEngine;

public interface VservInterface {
	void constructorMainApp();
	void startMainApp();
	void resumeMainApp();
}
