/*
 * Stand-in for the missing native libraries libffmpegvCom (ROITA_VideoEngine.compress) and
 * libvidcommonone (ROITA_videomakingcallingclass.videomakingfunc), built from this one file under
 * both names: runs the machine's ffmpeg with the String array as its argv, waits, and returns
 * ffmpeg's exit code (-1 if it could not be run).
 */
#include <fcntl.h>
#include <jni.h>
#include <spawn.h>
#include <stdlib.h>
#include <string.h>
#include <sys/wait.h>

extern char **environ;

static jint run_ffmpeg(JNIEnv *env, jobjectArray args) {
    jsize n = (*env)->GetArrayLength(env, args);
    char **argv = calloc(n + 1, sizeof(char *));
    for (jsize i = 0; i < n; i++) {
        jstring arg = (*env)->GetObjectArrayElement(env, args, i);
        const char *chars = (*env)->GetStringUTFChars(env, arg, NULL);
        argv[i] = strdup(chars);
        (*env)->ReleaseStringUTFChars(env, arg, chars);
        (*env)->DeleteLocalRef(env, arg);
    }
    /* ffmpeg reads no keys from the JVM's stdin, and its stdout goes with its stderr. */
    posix_spawn_file_actions_t actions;
    posix_spawn_file_actions_init(&actions);
    posix_spawn_file_actions_addopen(&actions, 0, "/dev/null", O_RDONLY, 0);
    posix_spawn_file_actions_adddup2(&actions, 2, 1);
    pid_t pid;
    int status = -1;
    int spawned = posix_spawnp(&pid, "ffmpeg", &actions, NULL, argv, environ) == 0;
    if (spawned) {
        waitpid(pid, &status, 0);
    }
    posix_spawn_file_actions_destroy(&actions);
    for (jsize i = 0; i < n; i++) {
        free(argv[i]);
    }
    free(argv);
    return spawned && WIFEXITED(status) ? WEXITSTATUS(status) : -1;
}

JNIEXPORT jint JNICALL Java_galvitra_videocompressor_fastcompressvideo_util_ROITA_1VideoEngine_compress(JNIEnv *env, jclass cls, jobjectArray params) {
    return run_ffmpeg(env, params);
}

JNIEXPORT jint JNICALL Java_com_common_videomakingone_ROITA_1videomakingcallingclass_videomakingfunc(JNIEnv *env, jclass cls, jobjectArray args) {
    return run_ffmpeg(env, args);
}
