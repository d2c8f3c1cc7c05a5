package com.daldavel.wrapper.kernel;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.daldavel.module.ModuleManager;
import com.daldavel.wrapper.function.CFunction;

/**
 * Base activity of the wrapper: sets up the GL view that the native game draws in, makes this
 * activity the one CFunction hands out, then gives the subclass the module manager.
 */
public class CWrapperActivity extends Activity {
	protected Activity mActivity;
	protected GLSurfaceView mGLSurfaceView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		CFunction.setActivity(this);
		mGLSurfaceView = new GLSurfaceView(this);
		setContentView(mGLSurfaceView);
		onModuleManagerInitialize(new ModuleManager());
	}

	protected void onModuleManagerInitialize(ModuleManager moduleManager) {
	}
}
