/* Stand-in for the native game engine "hottop": a small engine over JNI that scores, draws and
 * plays a tone through NativeBridge's static wrappers, and answers the game's events. It turns the
 * accelerometer on when it starts. One rule ends a round: a round ends when the score reaches 100;
 * the engine then sends event 3, and the game submits the score. */
#include <jni.h>

#define SAMPLES 1024
#define ROUND_END 100
#define GAME "com/ironsource/mobilcore/org/GameActivity"

static jint width, height;
static jobject frame;
static jint phase;
static jint sensor_wanted;

/* The score is GameActivity.scoreValue: submitScore reads it and ScoreSubmitObserver sets it back
 * to 0 once submitted, so the engine keeps no total of its own. */
static jdouble get_score(JNIEnv *env)
{
	jclass game = (*env)->FindClass(env, GAME);
	return (*env)->GetStaticDoubleField(env, game, (*env)->GetStaticFieldID(env, game, "scoreValue", "D"));
}

static void set_score(JNIEnv *env, jdouble score)
{
	jclass game = (*env)->FindClass(env, GAME);
	(*env)->SetStaticDoubleField(env, game, (*env)->GetStaticFieldID(env, game, "scoreValue", "D"), score);
}

static void call_void(JNIEnv *env, jclass bridge, const char *name)
{
	(*env)->CallStaticVoidMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, name, "()V"));
}

static void dispatch(JNIEnv *env, jclass bridge, jint code, jint delay)
{
	(*env)->CallStaticVoidMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, "dispatchEvent", "(IIII)V"), code, 0, 0, delay);
}

/* Fills the frame bitmap with a colour that follows the score, then has it shown. */
static void draw(JNIEnv *env, jclass bridge)
{
	if (!frame)
		return;
	jclass bmp = (*env)->GetObjectClass(env, frame);
	(*env)->CallVoidMethod(env, frame, (*env)->GetMethodID(env, bmp, "eraseColor", "(I)V"), (jint) (0xff203040 + ((jint) get_score(env) % 8) * 0x001c0c00));
	(*env)->CallStaticIntMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, "compute", "(IIII)I"), 0, 0, width, height);
}

/* Sound: a square wave of about 430 Hz, SAMPLES at a time, handed to readTable. */
JNIEXPORT void JNICALL Java_com_ironsource_mobilcore_org_NativeBridge_O(JNIEnv *env, jclass bridge)
{
	jshort buf[SAMPLES];
	jshortArray table = (*env)->NewShortArray(env, SAMPLES);
	for (int i = 0; i < SAMPLES; i++, phase++)
		buf[i] = (phase / 25) % 2 ? 3000 : -3000;
	(*env)->SetShortArrayRegion(env, table, 0, SAMPLES, buf);
	(*env)->CallStaticIntMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, "readTable", "([SI)I"), table, SAMPLES);
	(*env)->DeleteLocalRef(env, table);
}

/* Start: the screen size, the frame bitmap and the bridge object. Sets the score to 0, opens the
 * sound, primes it, looks up the game's name and draws the first frame. It wants the accelerometer
 * on, but GameActivity sets its sensor up (off) after this returns: the first resume (6) turns it on. */
JNIEXPORT jint JNICALL Java_com_ironsource_mobilcore_org_NativeBridge_I(JNIEnv *env, jclass bridge, jint sdk, jint w, jint h, jobject bitmap, jobject object)
{
	width = w;
	height = h;
	if (frame)
		(*env)->DeleteGlobalRef(env, frame);
	frame = (*env)->NewGlobalRef(env, bitmap);
	set_score(env, 0);
	sensor_wanted = 1;
	call_void(env, bridge, "initialize");
	Java_com_ironsource_mobilcore_org_NativeBridge_O(env, bridge);

	jstring res = (*env)->NewStringUTF(env, "string/app_name");
	jstring save = (*env)->NewStringUTF(env, "save");
	jint found = (*env)->CallStaticIntMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, "query", "(Ljava/lang/String;)I"), res);
	jobject key = (*env)->CallStaticObjectMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, "transformString", "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;"), res, save);
	jint digest = (*env)->CallStaticIntMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, "digest", "(Ljava/lang/String;Ljava/lang/String;)I"), key, save);
	jint both = (*env)->CallStaticIntMethod(env, bridge, (*env)->GetStaticMethodID(env, bridge, "combine", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)I"), key, res, save);

	draw(env, bridge);
	call_void(env, bridge, "refresh");
	return found != 0 && digest != both ? 0 : -1;
}

/* Events: 1-3 touch (down, up, move) at x, y; 4 a key (code, 16 down / 18 / 17 up);
 * 5 pause, 6 resume, 7 end. A touch down scores 1 point, a key press 10. */
JNIEXPORT jint JNICALL Java_com_ironsource_mobilcore_org_NativeBridge_P(JNIEnv *env, jclass bridge, jint type, jint a, jint b)
{
	jdouble points = 0;
	switch (type) {
	case 1:
		points = 1;
		break;
	case 4:
		if (b == 16)
			points = 10;
		break;
	case 5:
		/* paused: the sound stops and the keys leave the screen */
		call_void(env, bridge, "reset");
		dispatch(env, bridge, 5, 0);
		return 0;
	case 6:
		call_void(env, bridge, "initialize");
		if (sensor_wanted) {
			jclass game = (*env)->FindClass(env, GAME);
			jobject instance = (*env)->GetStaticObjectField(env, game, (*env)->GetStaticFieldID(env, game, "instance", "L" GAME ";"));
			sensor_wanted = 0;
			(*env)->CallVoidMethod(env, instance, (*env)->GetMethodID(env, game, "enableSensor", "()V"));
		}
		dispatch(env, bridge, 6, 0);
		return 0;
	case 7:
		call_void(env, bridge, "reset");
		return 0;
	default:
		break;
	}
	if (points) {
		jdouble score = get_score(env) + points;
		set_score(env, score);
		/* the round ends as the score reaches ROUND_END */
		if (score >= ROUND_END && score - points < ROUND_END)
			dispatch(env, bridge, 3, 0);
	}
	draw(env, bridge);
	return 0;
}
